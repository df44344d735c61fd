/*
 * Shows a dialog where the user edits a quantity, keeps the typed value between limtCount and
 * kucun, and submits the change over HTTP. onCreateDialog reads the starting number, the bounds
 * and the product id from the fragment arguments, builds the view and attaches a text watcher that
 * rewrites out-of-range input. Pressing yes picks one of two requests depending on whether
 * limtCount is 1. On success the new number goes to the optional listener and the dialog closes
 * through the overridden dismiss, which hides the soft keyboard first.
 */
package com.galnerex.wisdom.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.KeyboardUtils;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

public class EditDialogFragment extends DialogFragment implements View.OnClickListener {


    private int nuowNumber;
    private int kucun;
    private int limtCount;
    private String productid;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null here. A missing int key reads as 0, so without limtCount
        // or kucun both bounds fall to zero.
        Bundle arguments = getArguments();
        nuowNumber = arguments.getInt("nuowNumber");
        kucun = arguments.getInt("kucun");
        limtCount = arguments.getInt("limtCount");
        productid = arguments.getString("productid");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutId(), null);
        context = getActivity();

        price_et = (EditText) view.findViewById(R.id.price_et);
        price_et.setText(nuowNumber + "");
        // Puts the cursor after the digits; for example, nuowNumber 12 gives selection 2.
        price_et.setSelection(String.valueOf(nuowNumber).length());

        yes = (TextView) view.findViewById(R.id.yes);
        no = (TextView) view.findViewById(R.id.no);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    int now = Integer.parseInt(s.toString());
                    // The lower bound only applies when limtCount <= kucun. With limtCount 2 and
                    // kucun 10, typing 1 becomes 2 and 15 becomes 10. Each setText re-enters this
                    // watcher with the clamped text, which then falls through to the selection
                    // branch.
                    if (now < limtCount && limtCount <= kucun) {
                        price_et.setText(limtCount + "");
                        ToastUtils.show(context, "受不了了,宝贝不能再少了");
                    } else if (now > kucun) {
                        price_et.setText("" + kucun);
                        ToastUtils.show(context, "库存不足");
                    } else price_et.setSelection(s.length());
                } else {
                    // Clearing the field refills it with limtCount instead of leaving it empty.
                    price_et.setText(limtCount + "");
                    ToastUtils.show(context, "受不了了,宝贝不能再少了");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged. A two-character value with a leading zero loses the
                // zero, so 05 becomes 5.
                String text = s.toString();
                int length = s.toString().length();
                if (length == 1 && text.startsWith(".")) {//不能以点开头
                    s.replace(0, 1, "" + limtCount);
                } else if (length == 2 && text.startsWith("0") && !text.contains(".")) { //两位数的时候,不以0开头
                    s.replace(0, 1, "");
                }
            }
        });


        Dialog dialog = new Dialog(getActivity(), R.style.mydialogstyle);

        // The width is fixed at 300 dp converted to pixels, and the height follows the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.addContentView(view, params);
        KeyboardUtils.showSoftInput(context, price_et);
        return dialog;
    }


    /**
     * Converts dp to pixels using the screen density, adding 0.5 before truncating so the result
     * rounds. For example, 300 dp at density 1.5 gives 450.5, cast to 450. It needs context, which
     * onCreateDialog sets first.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Receives the final quantity after a successful request.
     */
    public interface onSuccessListener {
        void onSuccess(int num);
    }


    EditText price_et;
    private TextView yes;
    private TextView no;
    private Context context;


    public int getLayoutId() {
        return R.layout.goods_edit_dialog;
    }


    private void update() {
        // Sends the signed difference from nuowNumber, not the new total. Going from 3 to 5 posts
        // amount 2 with status 1; going from 3 to 1 posts amount 2 with status -1.
        int number = Integer.parseInt(price_et.getText().toString());
        int amount;
        int status;

        if (number < nuowNumber) {
            status = -1;
            amount = nuowNumber - number;
        } else if (number > nuowNumber) {
            status = 1;
            amount = number - nuowNumber;
        } else {
            // An unchanged value closes the dialog without sending any request.
            dismiss();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("product", productid);
        params.addFormDataPart("amount", amount);
        params.addFormDataPart("add_or_subtract", status);
        HttpRequest.post("http://api.mall.example/v2/ecapi.cart.add", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String jsonResponse) {
                // The listener gets the absolute number, not the difference that was posted.
                if (listener != null)
                    listener.onSuccess(number);
                ToastUtils.show(context, "修改成功");
                EditDialogFragment.this.dismiss();
            }
        });
    }


    /**
     * Posts the typed number as the new total under the good key, without comparing it to
     * nuowNumber.
     */
    private void updateForCar() {  //主要是用于修改购物车的时候
        int number = Integer.parseInt(price_et.getText().toString());
        RequestParams params = new RequestParams();
        params.addFormDataPart("good", productid);
        params.addFormDataPart("amount", number);
        HttpRequest.post("http://api.mall.example/v2/ecapi.cart.update", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String jsonResponse) {
                if (listener != null)
                    listener.onSuccess(number);
                ToastUtils.show(context, "修改成功");
                EditDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the fragment closes. The no button, both success callbacks and
        // unchanged input all route through here.
        KeyboardUtils.hideSoftInput(context, price_et);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // A limtCount of 1 selects the total-based request; any other value sends a signed
                // difference.
                if (limtCount == 1) updateForCar();
                else update();
                break;
            case R.id.no:
                dismiss();
                break;
        }

    }



    private onSuccessListener listener;

    public onSuccessListener getListener() {
        return listener;
    }

    public void setListener(onSuccessListener listener) {
        this.listener = listener;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
