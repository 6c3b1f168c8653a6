/*
 * Binds a payment confirmation screen from a PayindexVo.MapBean, showing the amount, the card name
 * with its last four digits, and a phone number. setMapBean stores the bean, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x4. When either bit is set, executeBindings formats
 * the amount with per_pay_money and the card text with bank_string from resources, then writes the
 * three text views. The SMS code input and the clear, get-SMS and next views are only exposed as
 * fields; this class writes no listener or value to them.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.PayFragment;
import com.jalrotro.baoduoduo.vo.PayindexVo;

public class PayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_sms_code, 4);
        sViewsWithIds.put(R.id.tv_clear, 5);
        sViewsWithIds.put(R.id.tv_get_sms, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }

    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView cardInfoView;
    @NonNull
    public final EditText smsCodeInput;
    @NonNull
    public final TextView clearView;
    @NonNull
    public final TextView getSmsView;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final TextView amountView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PayindexVo.MapBean mapBean;
    @Nullable
    private PayFragment payFragment;

    /**
     * Every bit is set at first, so work counts as pending until the constructor's invalidateAll
     * narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public PayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 0);
        // Eight slots: the root at 0, three bound text views at 1 to 3, and four id-only views at
        // 4 to 7.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.nextButton = (Button) bindings[7];
        this.cardInfoView = (TextView) bindings[2];
        this.cardInfoView.setTag(null);
        this.smsCodeInput = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearView = (TextView) bindings[5];
        this.getSmsView = (TextView) bindings[6];
        this.phoneView = (TextView) bindings[3];
        this.phoneView.setTag(null);
        this.amountView = (TextView) bindings[1];
        this.amountView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the 0x5 mask, so the first pass formats and writes all three
            // text views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 goes to the bean and id 5 to the fragment; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setMapBean((PayindexVo.MapBean) variable);
        }
        else if (5 == variableId) {
            setPayFragment((PayFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMapBean(@Nullable PayindexVo.MapBean mapBean) {
        this.mapBean = mapBean;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPayFragment(@Nullable PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; a setMapBean call after this point marks bit
        // 0x1 again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PayindexVo.MapBean mapBean = this.mapBean;
        java.lang.String perPayMoneyBase;
        java.lang.String phoneSensitiveMapBean = null;
        java.lang.String perPayMoneyMapBean = null;
        java.lang.String userCardNameMapBean = null;
        java.lang.String stringResourceIdPerPayMoneyJavaLangObject0 = null;
        java.lang.String bankcodeLast4MapBean = null;
        java.lang.String stringResourceIdCardInfoViewGetResourcesGetStringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4JavaLangObject0JavaLangObject1 = null;

        // 0x5 is the bean bit plus the refresh bit. With a null bean all four getters are skipped,
        // and the resource templates are still formatted with null arguments.
        if ((dirtyFlags & 0x5L) != 0) {
            if (mapBean != null) {
                userCardNameMapBean = mapBean.getUserCardName();
                phoneSensitiveMapBean = mapBean.getPhoneSensitive();
                // The value shown as the per-pay amount is read from getAmt.
                perPayMoneyMapBean = mapBean.getAmt();
                bankcodeLast4MapBean = mapBean.getBankcodeLast4();
            }

            perPayMoneyBase = amountView.getResources().getString(R.string.per_pay_money);
            stringResourceIdPerPayMoneyJavaLangObject0 = String.format(perPayMoneyBase, perPayMoneyMapBean);


            java.lang.String stringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4;

            stringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4 = cardInfoView.getResources().getString(R.string.bank_string);
            // bank_string takes two arguments in this order: the card name first, then the last
            // four digits.
            stringResourceIdCardInfoViewGetResourcesGetStringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4JavaLangObject0JavaLangObject1 = String.format(stringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4, userCardNameMapBean, bankcodeLast4MapBean);

        }

        // All three views are written together, each with the value computed in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cardInfoView, stringResourceIdCardInfoViewGetResourcesGetStringResourceIdMapBeanUserCardNameMapBeanBankcodeLast4JavaLangObject0JavaLangObject1);
            TextViewBindingAdapter.setText(this.phoneView, phoneSensitiveMapBean);
            TextViewBindingAdapter.setText(this.amountView, stringResourceIdPerPayMoneyJavaLangObject0);
        }

    }
}
