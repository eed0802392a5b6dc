/*
 * Shows a modal dialog that asks for either a money amount, capped at a supplied maximum, or a
 * split count, depending on its arguments, and passes the result to a listener. onViewCreated
 * reads the arguments first, because initViews and setListeners both branch on isFromCount.
 * setListeners relies on the views that initViews looks up. Confirm sends the parsed number and
 * Cancel sends null, and both then dismiss the dialog.
 */
package com.garrotra.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.garrotra.R;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.MoneyTextWatcher;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.interfaces.DialogDismissListenerCharge;

public class EnterAmountSplitDialogFragment extends DialogFragment {

    private DialogDismissListenerCharge dialogDismissListener;
    private MaterialButton btnConfirm, btnCancel;
    /**
     * In money mode this is the upper limit for the entered value, and it is also shown after the
     * title.
     */
    private float amount;
    private int split_count=1;
    private String title;
    private AppCompatEditText etAmount;
    /**
     * When true, the input is treated as a count: it gets no money formatting and no upper-limit
     * check.
     */
    private boolean isFromCount;

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the back key and outside taps leave the dialog open.
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setDialogDismissListener(DialogDismissListenerCharge dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_enter_amount, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // With no arguments, the field defaults stay in place: amount 0, split_count 1, money
            // mode.
            if (getArguments() != null) {
                amount = getArguments().getFloat("amount", 0);
                title = getArguments().getString("title");
                isFromCount = getArguments().getBoolean("isFromCount",false);
                split_count = getArguments().getInt("split_count",1);
            }
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            TextView titleView = view.findViewById(R.id.tvTitle);
            btnConfirm = view.findViewById(R.id.btnConfirm);
            btnCancel = view.findViewById(R.id.btnCancel);
            etAmount = view.findViewById(R.id.etAmount);
            if (!isFromCount) {
                if (!Validators.isNullOrEmpty(title)) {
                    titleView.setText(title +MyApp.df.format(amount));
                    etAmount.setHint(title);
                }
                etAmount.setText(MyApp.df.format(amount));
            } else {
                if (!Validators.isNullOrEmpty(title)) {
                    titleView.setText(title);
                    etAmount.setHint(title);
                }
                etAmount.setText(split_count+"");
            }

            // Puts the cursor after the prefilled text, so typing adds to the end of it.
            etAmount.setSelection(etAmount.getText().toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            if (!isFromCount) {
                // Only money input gets the formatter. Count text is left as typed.
                etAmount.addTextChangedListener(new MoneyTextWatcher(etAmount));
            }
            btnConfirm.setOnClickListener(view -> {
                etAmount.setError(null);
                // In money mode, commas are stripped before parsing because the formatted text can
                // contain grouping commas. The value must then be above 0 and no more than
                // roundTo(amount). For example, with amount 25.5, entering "30" fails and shows
                // the error below. In count mode any non-empty text is accepted and parsed as a
                // float.
                if(Validators.isNullOrEmpty(etAmount.getText().toString())){
                    if(!Validators.isNullOrEmpty(title)){
                        if (isFromCount)
                            etAmount.setError(title.toLowerCase());
                        else
                            etAmount.setError("Please "+title.toLowerCase());
                    }else {
                        etAmount.setError("Please enter amount");
                    }
                }else if (isFromCount ||
                        ((Float.parseFloat(etAmount.getText().toString().replaceAll(",", "")) > 0) && (Float.parseFloat(etAmount.getText().toString().replaceAll(",", ""))) <=
                                MyApp.getInstance().roundTo(amount))
                ) {
                    // The parsed value is sent with an empty string as the second argument before
                    // the dialog closes.
                    if (dialogDismissListener != null)
                        dialogDismissListener.onDialogDismiss(Float.parseFloat(etAmount.getText().toString().replaceAll(",", "")), "");
                    dismiss();
                } else {
                    // The error message repeats the title followed by the formatted maximum
                    // amount.
                    etAmount.setError(title +MyApp.df.format(amount));
                }
            });
            btnCancel.setOnClickListener(view -> {
                // Sending null lets the listener tell a cancel apart from an entered value.
                if (dialogDismissListener != null)
                    dialogDismissListener.onDialogDismiss(null, "");
                dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeStatus() {

    }

}
