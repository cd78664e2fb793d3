#!/usr/bin/env python3
"""Make AAR resources (written for aapt2) compile with Debian's aapt 1 (10.0.0)
against framework-res API 29.  Usage:

    aar_res_prep.py MAX_API SRC_RES DST_RES

Deterministic, text-level rewrites only (files are copied, never edited in place):
  1. resource folders qualified -vNN with NN > MAX_API are dropped
     (material: color-v31, values-v31, values-v34 -> dynamic colors / API 34 attrs).
  2. <macro name="n">v</macro> (aapt2-only) are removed and every @macro/n in the
     library's XML files is replaced by v (material >= 1.9 uses them).
  3. <id name="n"/> (aapt2 short form) -> <item type="id" name="n"/>.
  4. <attr name="android:x" format="..."/> -> <attr name="android:x"/>
     (aapt1 refuses to re-declare the format of a framework attribute).
  5. ="@id/x" in XML files -> ="@+id/x" (aapt1 fails on forward references
     to ids declared later, e.g. material_clock_period_toggle.xml).
  6. <dimen name="n">30%</dimen> -> <item name="n" type="dimen">30%</item>
     (aapt1 allows a fraction only in the <item> form).
  7. Framework attributes that API MAX_API's framework-res does not have
     (android:lStar, ...): in a declare-styleable the entry is renamed to the
     app attribute "android_x" so that the R.styleable field keeps its name
     (Foo_android_x) and compiled library code still links; an
     <item name="android:x"> in a style and an android:x="..." XML attribute
     are dropped.  The list of known framework attributes is read from
     KNOWN_ATTRS_FILE (one name a line, made by the caller with
     `aapt dump resources framework-res.apk`).
"""
import os
import re
import shutil
import sys

MAX_API = int(sys.argv[1])
SRC = sys.argv[2]
DST = sys.argv[3]
KNOWN = set()
if os.environ.get("KNOWN_ATTRS_FILE"):
    with open(os.environ["KNOWN_ATTRS_FILE"]) as f:
        KNOWN = {l.strip() for l in f if l.strip()}

VQ = re.compile(r"-v(\d+)$")


def keep_dir(name):
    m = VQ.search(name)
    return not (m and int(m.group(1)) > MAX_API)


MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>\s*", re.S)
# collect macros first (they live in values*.xml)
macros = {}
for d in sorted(os.listdir(SRC)):
    if not d.startswith("values") or not keep_dir(d):
        continue
    for fn in sorted(os.listdir(os.path.join(SRC, d))):
        if fn.endswith(".xml"):
            with open(os.path.join(SRC, d, fn), encoding="utf-8") as f:
                for m in MACRO.finditer(f.read()):
                    macros[m.group(1)] = m.group(2).strip()
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")


def expand(v, depth=0):
    if depth > 10:
        raise SystemExit("macro loop: " + v)
    return MACRO_REF.sub(lambda m: expand(macros[m.group(1)], depth + 1), v)


ID_SHORT = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
ID_SHORT2 = re.compile(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>")
ATTR_TAG = re.compile(r"<attr\b[^>]*>")
FMT = re.compile(r"\s+format=\"[^\"]*\"")


def strip_fmt(m):
    tag = m.group(0)
    return FMT.sub("", tag) if 'name="android:' in tag else tag


STYLEABLE_ANDROID_ATTR = re.compile(r"<attr\s+name=\"android:([A-Za-z0-9_]+)\"\s*/>")
STYLE_ITEM = re.compile(r"\s*<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", re.S)
XML_ATTR = re.compile(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"")
renamed = set()
dropped = set()


DIMEN_FRACTION = re.compile(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>")


def fix_values(text):
    text = MACRO.sub("", text)
    text = DIMEN_FRACTION.sub(r'<item name="\1" type="dimen">\2</item>', text)
    text = ID_SHORT.sub(r'<item type="id" name="\1"/>', text)
    text = ID_SHORT2.sub(r'<item type="id" name="\1"/>', text)
    text = ATTR_TAG.sub(strip_fmt, text)
    if KNOWN:
        def styleable_attr(m):
            if m.group(1) in KNOWN:
                return m.group(0)
            renamed.add(m.group(1))
            return '<attr name="android_%s"/>' % m.group(1)
        text = STYLEABLE_ANDROID_ATTR.sub(styleable_attr, text)
        def style_item(m):
            if m.group(1) in KNOWN:
                return m.group(0)
            dropped.add("item android:" + m.group(1))
            return ""
        text = STYLE_ITEM.sub(style_item, text)
    return text


ID_REF = re.compile(r"=\"@id/")


def fix_xml(text):
    text = ID_REF.sub('="@+id/', text)
    if KNOWN:
        def xml_attr(m):
            if m.group(1) in KNOWN:
                return m.group(0)
            dropped.add("attribute android:" + m.group(1))
            return ""
        text = XML_ATTR.sub(xml_attr, text)
    return text


for d in sorted(os.listdir(SRC)):
    sd = os.path.join(SRC, d)
    if not os.path.isdir(sd):
        continue
    if not keep_dir(d):
        dropped.add("dropped folder " + d)
        continue
    os.makedirs(os.path.join(DST, d), exist_ok=True)
    for fn in sorted(os.listdir(sd)):
        s, t = os.path.join(sd, fn), os.path.join(DST, d, fn)
        if not fn.endswith(".xml"):
            shutil.copyfile(s, t)
            continue
        with open(s, encoding="utf-8") as f:
            text = f.read()
        text = expand(text) if macros else text
        text = fix_values(text) if d.startswith("values") else fix_xml(text)
        with open(t, "w", encoding="utf-8") as f:
            f.write(text)

if renamed:
    # declare the placeholder attributes once, in this library's values
    os.makedirs(os.path.join(DST, "values"), exist_ok=True)
    with open(os.path.join(DST, "values", "zz_aapt1_placeholders.xml"), "w") as f:
        f.write("<resources>\n")
        for a in sorted(renamed):
            f.write('    <attr name="android_%s" format="float|integer|reference|color|dimension|boolean|string"/>\n' % a)
        f.write("</resources>\n")

for what in sorted(dropped) + ["styleable android:%s -> android_%s" % (a, a) for a in sorted(renamed)]:
    sys.stderr.write("aar_res_prep: %s: %s\n" % (os.path.basename(os.path.dirname(SRC.rstrip("/"))) or SRC, what))
