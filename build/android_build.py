#!/usr/bin/env python3
"""Android resource + AAR step for a Maven build (no Android SDK, no Gradle).

First copies the sources in the build (less the excluded files) to one tree.
Run by maven-antrun-plugin in generate-sources after maven-dependency-plugin
wrote the lists of AAR files (build-classpath, includeTypes=aar).  It

  1. unpacks every AAR (once; stamped) and copies the classes of its
     classes.jar and libs/*.jar into target/classes (main AARs) or
     target/test-classes (test-only AARs such as androidx.test:monitor),
     because Maven puts no AAR on a class path;
  2. copies each AAR's res/ through aar_res_prep rules so that Debian's
     aapt 1 (10.0.0) accepts it against framework-res API 29;
  3. copies the app's res/ dirs: res/navigation -> res/xml (aapt 1 has no
     navigation type), "@navigation/" -> "@xml/", ="@id/x" -> ="@+id/x";
  4. runs aapt package -> target/aapt/resources.ap_ + R.txt;
  5. writes R.java for the library packages (only the symbols listed in each
     AAR's R.txt, ids from our table) and for the app packages (all symbols);
  6. writes com/android/tools/test_config.properties for Robolectric.
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)

T0 = time.time()


def log(msg):
    print("[android_build %5.1fs] %s" % (time.time() - T0, msg), flush=True)


def read_list(path):
    if not path or not os.path.exists(path):
        return []
    with open(path) as f:
        txt = f.read().strip()
    out = []
    for p in re.split(r"[:;\n]", txt):
        p = p.strip()
        if p.endswith(".aar") and p not in out:
            out.append(p)
    return out


def aar_name(path):
    # .../repository/<group/path>/<artifact>/<version>/<artifact>-<version>.aar
    parts = path.replace("\\", "/").split("/")
    if "repository" in parts:
        i = parts.index("repository")
        group = ".".join(parts[i + 1:-3])
        return group + "_" + os.path.basename(path)[:-4]
    return os.path.basename(path)[:-4]


def stamp_of(paths):
    h = hashlib.sha256()
    for p in paths:
        st = os.stat(p)
        h.update(("%s|%d|%d\n" % (p, st.st_size, int(st.st_mtime))).encode())
    return h.hexdigest()


def tree_hash(h, root):
    for dp, dns, fns in os.walk(root):
        dns.sort()
        for fn in sorted(fns):
            p = os.path.join(dp, fn)
            st = os.stat(p)
            h.update(("%s|%d|%d\n" % (os.path.relpath(p, root), st.st_size, int(st.st_mtime))).encode())


def unpack_aars(aars, work):
    """-> list of (name, dir)"""
    out = []
    for a in aars:
        name = aar_name(a)
        d = os.path.join(work, "aar", name)
        st = os.path.join(d, ".stamp")
        s = stamp_of([a])
        if not (os.path.exists(st) and open(st).read() == s):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
            with zipfile.ZipFile(a) as z:
                z.extractall(d)
            with open(st, "w") as f:
                f.write(s)
        out.append((name, d))
    return out


def copy_classes(unpacked, dest, work, tag):
    """Unzip classes.jar (+ libs/*.jar) of every AAR into dest (once per AAR set).

    The files written last time are listed in work/classes-<tag>.txt and deleted first,
    so that a changed AAR version leaves no stale classes behind in target/classes."""
    marker = os.path.join(dest, "META-INF", "aar-classes-%s.stamp" % tag)
    listing = os.path.join(work, "classes-%s.txt" % tag)
    s = stamp_of([os.path.join(d, ".stamp") for _, d in unpacked])
    if os.path.exists(marker) and open(marker).read() == s:
        return False
    if os.path.exists(listing):
        for rel in open(listing).read().split("\n"):
            if rel and os.path.exists(os.path.join(dest, rel)):
                os.remove(os.path.join(dest, rel))
    os.makedirs(dest, exist_ok=True)
    written = []
    for name, d in unpacked:
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for info in z.infolist():
                    if info.is_dir() or info.filename.upper() == "META-INF/MANIFEST.MF":
                        continue
                    z.extract(info, dest)
                    written.append(info.filename)
    with open(listing, "w") as f:
        f.write("\n".join(written) + "\n")
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    with open(marker, "w") as f:
        f.write(s)
    log("copied %d files of %d AARs' classes into %s" % (len(written), len(unpacked), dest))
    return True


def copy_sources(roots, excludes, out):
    """The source tree that is compiled: every file of the roots but the excluded ones
    (paths relative to a root), copied only when changed so that kotlinc sees stable files."""
    excl = set(excludes)
    keep = set()
    for root in roots:
        for dp, dns, fns in os.walk(root):
            for fn in fns:
                if not fn.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(dp, fn), root)
                if rel in excl:
                    continue
                keep.add(rel)
                s, t = os.path.join(dp, fn), os.path.join(out, rel)
                if not os.path.exists(t) or open(s, "rb").read() != open(t, "rb").read():
                    os.makedirs(os.path.dirname(t), exist_ok=True)
                    shutil.copyfile(s, t)
    for dp, dns, fns in os.walk(out):
        for fn in fns:
            if os.path.relpath(os.path.join(dp, fn), out) not in keep:
                os.remove(os.path.join(dp, fn))
    log("%d source files in the build" % len(keep))


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r"\bpackage\s*=\s*\"([^\"]+)\"", f.read())
    return m.group(1) if m else None


# ---------------------------------------------------------------- app res
def prep_app_res(src, dst):
    for dp, dns, fns in os.walk(src):
        dns.sort()
        rel = os.path.relpath(dp, src)
        top = rel.split(os.sep)[0]
        if top.startswith("navigation"):
            # aapt 1 knows no "navigation" resource type: compile graphs as xml
            rel = "xml" + top[len("navigation"):] + rel[len(top):]
        od = os.path.join(dst, rel) if rel != "." else dst
        os.makedirs(od, exist_ok=True)
        for fn in sorted(fns):
            s, t = os.path.join(dp, fn), os.path.join(od, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            with open(s, encoding="utf-8") as f:
                text = f.read()
            text = text.replace("@navigation/", "@xml/")
            if not top.startswith("values"):
                text = text.replace('="@id/', '="@+id/')
            with open(t, "w", encoding="utf-8") as f:
                f.write(text)


# ---------------------------------------------------------------- R.txt -> R.java
def parse_rtxt(path):
    """-> dict type -> dict name -> value (int or list)"""
    out = {}
    if not os.path.exists(path):
        return out
    with open(path) as f:
        for line in f:
            line = line.strip()
            if not line:
                continue
            kind, typ, name, val = line.split(" ", 3)
            if kind == "int[]":
                v = [int(x.strip(), 0) for x in val.strip("{} ").split(",") if x.strip()]
            else:
                v = int(val, 0)
            out.setdefault(typ, {})[name] = v
    return out


def write_r(gen, package, table, wanted=None, final=True):
    """wanted: dict type->names (from a library R.txt) or None for all."""
    missing = []
    mod = "public static final" if final else "public static"
    out = ["/* generated by android_build.py from aapt's R.txt; do not edit */",
           "package %s;" % package, "", "public final class R {", "    private R() {}"]
    types = sorted(wanted.keys() if wanted is not None else table.keys())
    for typ in types:
        names = sorted(wanted[typ] if wanted is not None else table.get(typ, {}))
        if not names:
            continue
        out.append("    public static final class %s {" % typ)
        out.append("        private %s() {}" % typ)
        have = table.get(typ, {})
        for n in names:
            if n in have:
                v = have[n]
            else:
                missing.append("%s.%s" % (typ, n))
                v = wanted[typ][n]
                v = [] if isinstance(v, list) else 0
            if isinstance(v, list):
                out.append("        %s int[] %s = { %s };" % (mod, n, ", ".join("0x%08x" % x for x in v)))
            elif typ == "styleable":
                out.append("        %s int %s = %d;" % (mod, n, v))
            else:
                out.append("        %s int %s = 0x%08x;" % (mod, n, v))
        out.append("    }")
    out.append("}")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")
    return missing


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--package", required=True)
    ap.add_argument("--extra-app-packages", default="")
    ap.add_argument("--manifest", required=True)
    ap.add_argument("--res", action="append", default=[])
    ap.add_argument("--assets", default="")
    ap.add_argument("--src", action="append", default=[])
    ap.add_argument("--src-excludes", default="")
    ap.add_argument("--src-out", required=True)
    ap.add_argument("--aars-main", required=True)
    ap.add_argument("--aars-test", default="")
    ap.add_argument("--framework", default="/usr/share/android-framework-res/framework-res.apk")
    ap.add_argument("--max-api", type=int, default=29)
    ap.add_argument("--work", required=True)
    ap.add_argument("--classes", required=True)
    ap.add_argument("--test-classes", required=True)
    ap.add_argument("--gen", required=True)
    ap.add_argument("--test-res", required=True)
    ap.add_argument("--aapt", default="aapt")
    a = ap.parse_args()

    copy_sources(a.src, a.src_excludes.split(), a.src_out)
    aapt = shutil.which(a.aapt)
    if not aapt or not os.path.exists(a.framework):
        raise SystemExit("android_build: needs Debian's aapt and framework-res: "
                         "apt-get install -y aapt android-framework-res")
    os.makedirs(a.work, exist_ok=True)

    main_aars = unpack_aars(read_list(a.aars_main), a.work)
    main_set = {n for n, _ in main_aars}
    test_aars = [x for x in unpack_aars(read_list(a.aars_test), a.work) if x[0] not in main_set]
    log("%d main AARs, %d test-only AARs unpacked" % (len(main_aars), len(test_aars)))
    copy_classes(main_aars, a.classes, a.work, "main")
    if test_aars:
        copy_classes(test_aars, a.test_classes, a.work, "test")

    # ---- everything below only when an input changed
    h = hashlib.sha256()
    h.update(" ".join(sys.argv).encode())
    for fn in ("android_build.py", "aar_res_prep.py"):
        h.update(open(os.path.join(HERE, fn), "rb").read())
    for _, d in main_aars:
        h.update(open(os.path.join(d, ".stamp")).read().encode())
    for r in a.res + ([a.assets] if a.assets else []):
        if os.path.isdir(r):
            tree_hash(h, r)
    for fn in [a.manifest]:
        h.update(open(fn, "rb").read())
    key = h.hexdigest()
    keyf = os.path.join(a.work, "inputs.sha256")
    apk = os.path.join(a.work, "resources.ap_")
    if os.path.exists(keyf) and open(keyf).read() == key and os.path.exists(apk) \
            and os.path.isdir(a.gen):
        log("resources up to date")
        return

    # framework attribute names known to API max-api
    known = os.path.join(a.work, "framework-attrs.txt")
    if not os.path.exists(known):
        dump = subprocess.run([aapt, "dump", "resources", a.framework], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+): flags=0x40000000", dump)))
        with open(known, "w") as f:
            f.write("\n".join(names) + "\n")
    env = dict(os.environ, KNOWN_ATTRS_FILE=known)

    lib_res = []
    for name, d in main_aars:
        r = os.path.join(d, "res")
        if not os.path.isdir(r) or not any(os.scandir(r)):
            continue
        dst = os.path.join(a.work, "res-lib", name)
        shutil.rmtree(dst, ignore_errors=True)
        subprocess.run([sys.executable, os.path.join(HERE, "aar_res_prep.py"), str(a.max_api), r, dst],
                       env=env, check=True)
        lib_res.append(dst)
    log("prepared res of %d AARs" % len(lib_res))

    app_res = []
    for i, r in enumerate(a.res):
        if not os.path.isdir(r):
            continue
        dst = os.path.join(a.work, "res-app-%d" % i)
        tmp = dst + ".tmp"
        shutil.rmtree(dst, ignore_errors=True)
        shutil.rmtree(tmp, ignore_errors=True)
        # the app's res get the same aapt1 rules as the libraries' (they are written for aapt2 too)
        subprocess.run([sys.executable, os.path.join(HERE, "aar_res_prep.py"), str(a.max_api), r, tmp],
                       env=env, check=True)
        prep_app_res(tmp, dst)
        shutil.rmtree(tmp)
        app_res.append(dst)
    shutil.copyfile(a.manifest, os.path.join(a.work, "AndroidManifest.xml"))
    cmd = [aapt, "package", "-f", "--no-crunch", "--auto-add-overlay",
           "-M", os.path.join(a.work, "AndroidManifest.xml"),
           "-I", a.framework, "-F", apk + ".tmp",
           # aapt 1 writes R.txt only together with R.java (-J); that R.java is not used
           "-J", os.path.join(a.work, "aapt-java"), "-m", "--output-text-symbols", a.work]
    for r in app_res + lib_res:
        cmd += ["-S", r]
    if a.assets and os.path.isdir(a.assets):
        cmd += ["-A", a.assets]
    shutil.rmtree(os.path.join(a.work, "aapt-java"), ignore_errors=True)
    os.makedirs(os.path.join(a.work, "aapt-java"))
    t = time.time()
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        raise SystemExit("aapt package failed (rc=%d)" % p.returncode)
    os.replace(apk + ".tmp", apk)
    log("aapt package: %.1fs -> %s (%d bytes)" % (time.time() - t, apk, os.path.getsize(apk)))

    table = parse_rtxt(os.path.join(a.work, "R.txt"))
    shutil.rmtree(a.gen, ignore_errors=True)
    os.makedirs(a.gen)
    app_pkgs = [a.package] + [x for x in a.extra_app_packages.split(",") if x]
    missing_all = []
    for pk in app_pkgs:
        write_r(a.gen, pk, table)
    npk = 0
    for name, d in main_aars:
        rt = os.path.join(d, "R.txt")
        if not os.path.exists(rt) or os.path.getsize(rt) == 0:
            continue
        pk = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        if pk in app_pkgs:
            continue
        miss = write_r(a.gen, pk, table, wanted=parse_rtxt(rt))
        missing_all += ["%s: %s" % (pk, m) for m in miss]
        npk += 1
    with open(os.path.join(a.work, "missing-symbols.txt"), "w") as f:
        f.write("\n".join(missing_all) + "\n")
    log("R.java written for %d library packages%s; %d library symbols not in the table (see missing-symbols.txt)"
        % (npk, " + " + ",".join(app_pkgs), len(missing_all)))

    cfg = os.path.join(a.test_res, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(os.path.join(a.work, "AndroidManifest.xml")))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_custom_package=%s\n" % a.package)
    with open(keyf, "w") as f:
        f.write(key)
    log("done")


if __name__ == "__main__":
    main()
