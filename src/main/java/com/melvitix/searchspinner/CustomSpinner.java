/*
 * A LinearLayout that shows the chosen item's label and, when tapped, opens a Material dialog with
 * a search box above a RecyclerView of the items. Labels are read by reflection from a field named
 * by lablename, so data and the label name must be set before the dialog is opened or a selection
 * is made. Typing filters the full data list by case-insensitive substring and hands the result to
 * the inner ListAdapter. A tapped row goes through lsitener, which closes the dialog, clears any
 * error, calls the caller's listener and shows the label. displayError swaps the inner layout's
 * background between an error outline and the background captured in init.
 */
package com.melvitix.searchspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melvitix.searchspinner.listeners.AdapterOnclickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * T's runtime class must itself declare the label field as a String, since the lookup uses
 * getDeclaredField and casts the value.
 */
public class CustomSpinner<T> extends LinearLayout {
    final Context context;
    List<T> data = new ArrayList<>();
    private final View view;
    /**
     * Valid only inside the constructor: it is recycled right after init returns, so init reads
     * the font size from it before that point.
     */
    private final TypedArray styledAttributes;
    /**
     * Replaced each time the dialog opens, so the search filter always works on the adapter of the
     * dialog currently shown.
     */
    CustomSpinner<T>.ListAdapter adapter;
    AdapterOnclickListener<T> listener;
    /**
     * Holds the most recently opened dialog, which lsitener dismisses when a row is picked.
     */
    private AlertDialog progressDialog;
    T selected;
    private String lablename;
    private String hintText;
    private boolean enabled = true;
    private TextView textview;
    LinearLayout linearLayout;
    private TextView errorTextView;
    /**
     * The background set on this view in XML, moved to the inner layout so displayError can
     * restore it after showing the error outline.
     */
    Drawable defaultDrawable;
    public CustomSpinner(Context context) {
        this(context, null);
    }
    public CustomSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this spinner, so the findViewById calls in init
        // search the inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.custom_spinner_root_layout, this, true);
        // Must come before init, which reads the font_size attribute from this array.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner);
        init();
        styledAttributes.recycle();
    }
    @Override
    public void setEnabled(boolean enabled) {
        // The click handler checks this flag; the text view is toggled as well so its look
        // follows.
        this.enabled = enabled;
        textview.setEnabled(enabled);
    }
    public T getSelected() {
        return selected;
    }
    public void init() {
        // Moving the background from the outer view to the inner layout means the error outline
        // replaces only the inner box, not the error text below it.
        defaultDrawable = getBackground();
        this.setBackground(null);
        linearLayout = view.findViewById(R.id.secondary_layout);
        linearLayout.setBackground(defaultDrawable);
        errorTextView = view.findViewById(R.id.error_text_view);
        textview = view.findViewById(R.id.spinner_text_view);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        // Read as an integer with a default of 14 and applied in sp units.
        float fontSize = styledAttributes.getInteger(R.styleable.CustomSpinner_font_size, 14);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textview.setOnClickListener(view -> {
            if (!enabled) return;
            // Every tap builds a fresh dialog, list and adapter, so changes made through setData
            // show up the next time it opens.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.dialog_searchable_spinner, null);
            builder.setView(row);
            builder.setCancelable(true);
            progressDialog = builder.create();
            // The edit text and list are looked up after show, once the dialog has installed its
            // content view.
            progressDialog.show();
            EditText editText = progressDialog.findViewById(R.id.edit_text);
            RecyclerView recyclerView = progressDialog.findViewById(R.id.list_view);
            // The adapter gets the internal lsitener, not the caller's listener, and the label
            // name as it is at the moment the dialog opens.
            recyclerView.setAdapter(adapter = new ListAdapter(data, lsitener, lablename));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke filters the full data list, not the previous result, so
                    // deleting characters widens the list again. For example, the query " Ab " is
                    // trimmed and lowercased to "ab", which matches the label "Cable".
                    List<T> filterData = new ArrayList<>();
                    for (T item : data) {
                        try {
                            // An item whose class lacks the field is left out of the result and
                            // its stack trace is printed; a null label never matches.
                            String label = getStringforLable(item, adapter.labelName);
                            if (label != null && label.trim().toLowerCase(Locale.ROOT).contains(s.toString().trim().toLowerCase(Locale.ROOT)))
                                filterData.add(item);
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    // After this, the positions passed to row clicks index the filtered list, not
                    // data.
                    adapter.update(filterData);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        });
    }
    /**
     * The caller's listener runs before selected and the text are updated, so getSelected inside
     * that callback still returns the previous item.
     */
    final AdapterOnclickListener<T> lsitener = (view, position, itemData) -> {
        progressDialog.dismiss();
        displayError(null);
        if (listener != null)
            listener.onClick(view, position, itemData);
        try {
            selected = itemData;
            textview.setText(getStringforLable(itemData, lablename));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    };
    /**
     * getDeclaredField sees only fields declared by the item's own class, not inherited ones;
     * setAccessible lets private fields be read. A field that is not a String throws
     * ClassCastException, which the callers do not catch.
     */
    private String getStringforLable(T data, String labelName) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = data.getClass().getDeclaredField(labelName);
        declaredField.setAccessible(true);
        return (String) declaredField.get(data);
    }
    /**
     * The list is stored by reference, not copied. The label name is set before setSelection(0) so
     * the first item's label can be shown; an empty list leaves the text and selection as they
     * were.
     */
    public void setData(List<T> data, AdapterOnclickListener<T> listener, String lablename) {
        this.data = data;
        this.lablename = lablename;
        if (this.data.size() > 0) setSelection(0);
        this.listener = listener;
    }
    /**
     * Clears the shown text but keeps the current selection and label name.
     */
    public void setData(List<T> data) {
        this.data = data;
        textview.setText("");
    }
    public void setLableName(String lableName) {
        this.lablename = lableName;
    }
    public void setHintText(String hintText) {
        this.hintText = hintText;
        this.textview.setHint(hintText);
    }
    public void setText(String text) {
        textview.setText(text);
    }
    public void addSelectionListener(AdapterOnclickListener<T> listener) {
        this.listener = listener;
    }
    /**
     * An index outside the list throws IndexOutOfBoundsException, which is not caught here.
     */
    public void setSelection(int index) {
        try {
            selected = data.get(index);
            textview.setText(
                    getStringforLable(data.get(index),
                            lablename));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Matches with equals; if no item matches, the selection and text stay unchanged.
     */
    public void setSelection(T l) {
        try {
            T t = null;
            for (T c : data) {
                if (c.equals(l)) {
                    t = c;
                    break;
                }
            }
            if (t != null) {
                selected = t;
                textview.setText(getStringforLable(t,
                        lablename));


            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public int getPosition(T obj) {
        // Returns -1 when the object is not in the list.
        return data.indexOf(obj);
    }
    public void clear() {
        selected = null;
        textview.setText("");
        // Empties the list in place, so a list passed to setData is emptied for its owner too.
        data.clear();
    }
    /**
     * An inner class, so it can use the spinner's context and getStringforLable.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        final AdapterOnclickListener<T> listener;
        List<T> items;
        final String labelName;
        public ListAdapter(List<T> items, AdapterOnclickListener<T> listener, String labelName) {
            this.items = items;
            this.listener = listener;
            this.labelName = labelName;
        }
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, parent, false);
            return new VH(view);
        }
        @Override
        public void onBindViewHolder(VH holder, int position) {
            try {
                String label = getStringforLable(items.get(position), labelName);
                holder.textView.setText(label);
                // The position is captured at bind time; update calls notifyDataSetChanged, which
                // rebinds every row so the position stays current.
                holder.textView.setOnClickListener(view -> listener.onClick(view, position, items.get(position)));
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
        public void update(List<T> data) {
            this.items = data;
            notifyDataSetChanged();
        }
        class VH extends RecyclerView.ViewHolder {
            final TextView textView;
            public VH(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text_spinner);
            }
        }
    }
    /**
     * Passing null hides the message and restores the captured background.
     */
    public void displayError(String s) {
        if (s != null) {
            linearLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.error_outline_background));
            errorTextView.setVisibility(VISIBLE);
            errorTextView.setText(s);
        } else {
            errorTextView.setVisibility(GONE);
            linearLayout.setBackground(defaultDrawable);
        }
    }
}
