package com.lanredor.router.View;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.router.R;

import java.util.ArrayList;

/**
 * A dialog with a title, a message, a confirm and a cancel button, and up to two inputs: the
 * input and the confirm input (a password and its repetition, or two values). Its buttons call
 * the callback with the dialog's id; the callback dismisses the dialog. Setting an input's text
 * or hint shows that input.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final TextView titleText;
    private final TextView messageText;
    private final View cancelButton;
    private final TextView confirmButton;
    private final InputField input;
    private final InputField confirmInput;
    private DialogCallback callback = null;
    private int id = 0;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_confirm);
        titleText = (TextView) findViewById(R.id.dialog_title);
        messageText = (TextView) findViewById(R.id.dialog_message);
        cancelButton = findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        input = new InputField((EditText) findViewById(R.id.dialog_input));
        confirmInput = new InputField((EditText) findViewById(R.id.dialog_confirm_input));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            dismiss();
        } else if (v == confirmButton) {
            callback.onDialogConfirm(id);
        } else {
            callback.onDialogCancel(id);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /** Both buttons report to callback with id. */
    public void setCallback(DialogCallback callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    /** Shows the input. */
    public void buildInputView() {
        setFirstVisible(true);
    }

    /** Shows the input as a password field. */
    public void setPasswordInput(boolean password) {
        setFirstVisible(password);
        input.password = password;
        input.update();
    }

    /** Both inputs hide their text as passwords. */
    public void setPasswordMode(boolean password) {
        input.password = password;
        confirmInput.password = password;
        input.update();
        confirmInput.update();
    }

    public void setFirstVisible(boolean visible) {
        input.edit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFirstText(String text) {
        input.edit.setText(text);
        setFirstVisible(true);
    }

    public void setFirstHint(String hint) {
        input.edit.setHint(hint);
        setFirstVisible(true);
    }

    /** An InputType class, e.g. InputType.TYPE_CLASS_NUMBER. */
    public void setFirstInputType(int type) {
        input.inputType = type;
        input.update();
    }

    /** The characters the input takes; others typed are dropped. */
    public void setAllowedChars(String chars) {
        input.allowed = chars;
        input.update();
    }

    public void setMaxLength(int length) {
        input.maxLength = length;
        input.update();
    }

    public void setSecondVisible(boolean visible) {
        confirmInput.edit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSecondText(String text) {
        confirmInput.edit.setText(text);
        setSecondVisible(true);
    }

    /** The confirm input's hint. */
    public void setHint(String hint) {
        confirmInput.edit.setHint(hint);
        setSecondVisible(true);
    }

    public void setSecondInputType(int type) {
        confirmInput.inputType = type;
        confirmInput.update();
    }

    public void setSecondDigits(String chars) {
        confirmInput.allowed = chars;
        confirmInput.update();
    }

    public void setSecondMaxLength(int length) {
        confirmInput.maxLength = length;
        confirmInput.update();
    }

    /** The input's text, "" when empty. */
    public String getInput() {
        return input.edit.getText().toString();
    }

    /** The confirm input's text, "" when empty. */
    public String getConfirmInput() {
        return confirmInput.edit.getText().toString();
    }

    /**
     * One input with its settings; update applies them all, whatever order they were set in.
     */
    private static class InputField {
        final EditText edit;
        String allowed = null;
        int maxLength = 0;
        int inputType = InputType.TYPE_CLASS_TEXT;
        boolean password = false;

        InputField(EditText edit) {
            this.edit = edit;
        }

        void update() {
            edit.setInputType(password
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
            ArrayList<InputFilter> filters = new ArrayList<InputFilter>();
            if (allowed != null) {
                filters.add(new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        StringBuilder kept = new StringBuilder();
                        for (int i = start; i < end; i++) {
                            if (allowed.indexOf(source.charAt(i)) >= 0) {
                                kept.append(source.charAt(i));
                            }
                        }
                        return kept.length() == end - start ? null : kept;
                    }
                });
            }
            if (maxLength > 0) {
                filters.add(new InputFilter.LengthFilter(maxLength));
            }
            edit.setFilters(filters.toArray(new InputFilter[filters.size()]));
        }
    }
}
