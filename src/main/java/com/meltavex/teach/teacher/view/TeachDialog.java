/*
 * Builds and shows a modal dialog that can hold a title, message, text input, a clickable list and
 * left, right or confirm buttons, all in one inflated layout. The constructor inflates every child
 * view at once, so the setters can run before the dialog is shown, and onCreate only attaches the
 * prepared root. Builder collects options, and createDialog applies them to a new TeachDialog in a
 * fixed order. That order matters because setting the left or right button hides the confirm
 * button, and setting the confirm button shows it again. Button handlers hide the soft keyboard,
 * and some also dismiss, before handing off to caller listeners kept in fields.
 */
package com.meltavex.teach.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.android.ui.SearchEditText;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class TeachDialog extends Dialog {

    /**
     * Shared with TeachDialogListAdapter, which inflates each list row with it.
     */
    LayoutInflater mInflater;
    private Context mContext;

    private View rootView;
    private View mContentView;
    private TextView mTitleView;
    private TextView messageView;
    SearchEditText editText;
    private View bodyView;
    private View singleButtonBar;
    private View doubleButtonBar;
    private Button leftButton;
    private Button rightButton;
    private Button confirmButton;
    private View extraView;
    private ListView listView;
    private TextView subtitleView;

    /**
     * Caller callbacks are read at click time, so replacing them after the buttons are wired still
     * takes effect; null means the click only does the built-in work.
     */
    View.OnClickListener leftListener;
    View.OnClickListener rightListener;
    View.OnClickListener confirmListener;

    public TeachDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated here rather than in onCreate so that every setter below can reach
        // them before show.
        initViews(mInflater);
    }

    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.dialog, null);
        mContentView = rootView.findViewById(R.id.content_layout);
        subtitleView = (TextView) rootView.findViewById(R.id.dialog_subtitle);
        mTitleView = (TextView) rootView.findViewById(R.id.dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.dialog_content);
        editText = (SearchEditText) rootView.findViewById(R.id.dialog_edittext);
        bodyView = rootView.findViewById(R.id.dialog_body);
        singleButtonBar = rootView.findViewById(R.id.dialog_single_button_bar);
        doubleButtonBar = rootView.findViewById(R.id.dialog_double_button_bar);
        leftButton = (Button) rootView.findViewById(R.id.left_button);
        rightButton = (Button) rootView.findViewById(R.id.right_button);
        confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        extraView = rootView.findViewById(R.id.extra_frame_layout);
        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setScrollingCacheEnabled(false);
        // A zero cache colour hint is transparent, so the list draws over the dialog background
        // while scrolling.
        listView.setCacheColorHint(0); 

        // The input starts without its left icon; setInput turns the icon on only when given a
        // nonzero icon id.
        editText.setIsShowLeftIcon(false);

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppMethods.hideSoftInput(editText);
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the left and confirm buttons, this one does not dismiss, so the dialog
                // stays open unless rightListener closes it; the listener can still read
                // getInputText first.
                AppMethods.hideSoftInput(editText);
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppMethods.hideSoftInput(editText);
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    /**
     * Reads the input field's current text, including any initial text passed to setInput.
     */
    public String getInputText() {
        return editText.getEditableText().toString();
    }

    /**
     * Holds options only; no view is touched until createDialog, so setters may be called in any
     * order and the last call for a field wins.
     */
    public static class Builder {

        private Context mContext;
        private String title;
        private String message;
        private String leftText;
        private String rightText;
        private String confirmText;
        private boolean cancelable;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;
        private View.OnClickListener confirmListener;
        private DialogInterface.OnCancelListener cancelListener;
        /**
         * Only setInput sets this, so without it the input field keeps the visibility the layout
         * gives it.
         */
        private boolean inputEnabled = false;
        private String hint;
        private String text;
        private int iconResId;
        /**
         * Passed through unchanged: -1 tells TeachDialog.setInput to keep the field's input type,
         * and 0 for iconResId or inputBackground means no icon or background change.
         */
        private int inputType;
        private int inputBackground;
        private String[] listItems;
        private int[] selectedIndices;
        private Hashtable extras = new Hashtable();
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private boolean cancelOnTouchOutside = true;
        /**
         * Zero, the default, or any negative value leaves the input length unlimited.
         */
        private int maxLength;
        private boolean keepOpen = false;
        private boolean extraVisible = false;
        private boolean singleButtonMode = true;

        public Builder(Context context) {
            this.cancelable = true;
            this.mContext = context;
        }

        /**
         * Uses the R.style.dialog theme; call createDialog directly to use another theme.
         */
        public TeachDialog build() {
            return createDialog(R.style.dialog);
        }

        /**
         * Resolves the string right away with the builder's context, so an unknown id throws
         * Resources.NotFoundException here rather than at build time.
         */
        public Builder setLeftButtonResId(int resId, View.OnClickListener listener) {
            this.leftText = mContext.getResources().getString(resId);
            this.leftListener = listener;
            return this;
        }

        public Builder setCancelable(boolean flag) {
            this.cancelable = flag;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean flag) {
            this.cancelOnTouchOutside = flag;
            return this;
        }

        public Builder setSingleButtonMode(boolean singleButtonMode) {
            this.singleButtonMode = singleButtonMode;
            return this;
        }

        public Builder setRightButtonResId(int resId, View.OnClickListener listener) {
            this.rightText = mContext.getResources().getString(resId);
            this.rightListener = listener;
            return this;
        }

        public Builder setInput(String text, String hint, int iconResId,
                int inputType, int inputBackground) {
            inputEnabled = true;
            this.text = text;
            this.hint = hint;
            this.iconResId = iconResId;
            this.inputType = inputType;
            this.inputBackground = inputBackground;
            return this;
        }

        public Builder setListItems(String[] items, AdapterView.OnItemClickListener listener) {
            this.listItems = items;
            this.mOnItemClickListener = listener;
            return this;
        }

        public Builder setTitleResId(int resId) {
            title = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setMessageResId(int resId) {
            message = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setMaxLength(int length) {
            maxLength = length;
            return this;
        }

        /**
         * Each option is applied only when present, so an unset title or message leaves that view
         * as the layout defines it.
         */
        public TeachDialog createDialog(int theme) {

            TeachDialog dialog = new TeachDialog(mContext, theme);
            Log.d("TeachDialog","create" + theme);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }

            if (inputEnabled) {
                dialog.setInput(text, hint, iconResId, inputType, inputBackground);
                // Sits inside the input branch, so a builder max length has no effect unless
                // setInput was also called.
                if (maxLength > 0) {
                    dialog.setMaxLength(maxLength);
                }
            }

            // The list appears only with at least one item and an item listener; items with a null
            // listener show nothing.
            if (listItems != null && listItems.length > 0 && mOnItemClickListener != null) {
                dialog.setListItemsWithSelection(listItems, mOnItemClickListener, selectedIndices,
                        extras);
            }

            // Entered when either side has text or a listener, and then both buttons are made
            // visible, the missing side with its layout label and no listener. Example: only
            // setLeftButton("Cancel", l) still shows a right button whose click just hides the
            // keyboard.
            if (!(TextUtils.isEmpty(rightText) && rightListener == null)
                    || !(TextUtils.isEmpty(leftText) && leftListener == null)) {

                if (TextUtils.isEmpty(rightText) && rightListener == null) {
                    dialog.setRightButton(null, null);
                } else {
                    dialog.setRightButton(rightText, rightListener);
                }

                if (TextUtils.isEmpty(leftText) && leftListener == null) {
                    dialog.setLeftButton((String) null, (View.OnClickListener) null);
                } else {
                    dialog.setLeftButton(leftText, leftListener);
                }
            }

            // Runs after the left/right block because those setters hide the confirm button; a
            // confirm text or listener makes it visible again next to them.
            if (!TextUtils.isEmpty(confirmText) || confirmListener != null) {
                dialog.setConfirmButton(confirmText, confirmListener);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            // Always applied, so the builder defaults, cancelable and cancel on outside touch both
            // true, replace the Dialog's own settings.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setExtraViewVisible(extraVisible);
            dialog.setButtonBarMode(singleButtonMode);
            return dialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setConfirmButton(String text, View.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }
    }

    /**
     * Attaches the view tree built in the constructor, which the setters have already filled in by
     * the first show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Makes the message visible on each call, even for empty text; this overload keeps any styling
     * spans in the CharSequence.
     */
    public void setMessage(CharSequence content) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(content);
    }

    public void setMessage(String content) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(content);
    }

    public void setTitle(String title) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(title);
    }

    /**
     * An empty text keeps the button's current label, but the button is still shown and the
     * listener replaced; a null listener leaves a click that only hides the keyboard and
     * dismisses.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        confirmButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
        confirmListener = listener;
    }

    /**
     * Each argument has a skip value: null or empty text or hint, 0 for icon or background, and -1
     * for input type leave that attribute unchanged. The field itself is always made visible.
     */
    public void setInput(String text, String hint, int iconResId, int inputType, int inputBackground) {
        editText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
        if (iconResId != 0) {
            editText.setIsShowLeftIcon(true);
            editText.setLeftIcon(iconResId);
        }
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        if (inputBackground != 0) {
            editText.setBackgroundResource(inputBackground);
        }
    }

    public void setListItems(String[] items, AdapterView.OnItemClickListener listener) {
        setListItemsWithSelection(items, listener, null, null);
    }

    /**
     * Swaps the message area for the list by hiding the content and body views; each call installs
     * a new adapter and a new click handler.
     */
    public void setListItemsWithSelection(String[] items, final AdapterView.OnItemClickListener listener,
            int[] selectedIndices, Hashtable extras) {

        mContentView.setVisibility(View.GONE);
        bodyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new TeachDialogListAdapter(this, items, selectedIndices, extras));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Dismisses before forwarding, so the listener runs with the dialog closing;
                // position indexes into items.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * true shows both bar containers and false hides both, while each button keeps its own
     * visibility.
     */
    public void setButtonBarMode(boolean singleButtonMode) {
        singleButtonBar.setVisibility(singleButtonMode ? View.VISIBLE : View.GONE);
        doubleButtonBar.setVisibility(singleButtonMode ? View.VISIBLE : View.GONE);
    }

    public void setExtraViewVisible(boolean extraVisible) {
        extraView.setVisibility(extraVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows each item as one text row, and an item's id is its position.
     */
    static class TeachDialogListAdapter extends BaseAdapter {

        final TeachDialog dialog;
        private String[] items;
        private Set selectedPositions = new HashSet();

        /**
         * Copies selectedIndices into a set of boxed positions; a null array leaves the set empty.
         */
        public TeachDialogListAdapter(TeachDialog dialog, String[] items, int[] selectedIndices,
                Hashtable extras) {
            this.dialog = dialog;
            this.items = items;
            if (selectedIndices != null) {
                int length = selectedIndices.length;
                for (int i = 0; i < length; i++) {
                    selectedPositions.add(selectedIndices[i]);
                }
            }
        }

        /**
         * A position outside items throws ArrayIndexOutOfBoundsException.
         */
        public String getItemText(int position) {
            return items[position];
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on each call with the dialog's inflater and sets its text from
            // items.
            View view = dialog.mInflater.inflate(R.layout.dialog_list_item, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(getItemText(position));
            return view;
        }
    }

    /**
     * Shows the right button and hides confirm; an empty text keeps the layout label.
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
        }
        rightListener = listener;
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * When hasSubTitle is false, subTitle is ignored and the subtitle is hidden.
     */
    public void setSubtitle(boolean hasSubTitle, String subTitle) {
        if (hasSubTitle) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subTitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the left button and hides confirm; an empty text keeps the layout label.
     */
    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            leftButton.setText(text);
        }
        leftListener = listener;
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * setFilters replaces any filters already on the field, so only this length limit applies; a
     * value of 0 or less keeps the current filters.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        }

    }

}
