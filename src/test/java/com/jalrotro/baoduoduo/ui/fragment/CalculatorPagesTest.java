package com.jalrotro.baoduoduo.ui.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.support.AppRun;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The loan repayment calculator (Calculator1) and the income tax calculator (Calculator2).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPagesTest {

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String calculate(Activity screen) throws InterruptedException {
        AppRun.click(screen.findViewById(R.id.btn_next));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void repaymentCalculatorShowsTheMonthlyPrincipalInterestAndTotal() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "Calculator1Fragment", null);
        type(screen, R.id.et_period, "12");
        // The amount is in units of ten thousand: 2 means 20000. Worked: 20000 / 12 = 1666.67,
        // shown cut to 1666; interest is 20000 × 1.5% = 300.0; the total is 1666 + 300 = 1966.0.
        type(screen, R.id.et_amount, "2");
        type(screen, R.id.et_rate, "1.5");
        calculate(screen);
        // 20000 over 12 months, interest 1.5% of the whole amount each month.
        assertEquals("每月应还本金：1666", text(screen, R.id.tv_principal));
        assertEquals("每月应还利息：300.0", text(screen, R.id.tv_interest_result));
        assertEquals("每月应还总金额：1966.0", text(screen, R.id.tv_total));
    }

    @Test
    public void repaymentCalculatorAsksForTheFirstEmptyField() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "Calculator1Fragment", null);
        type(screen, R.id.et_rate, "1.5");
        // The fields are checked in the order period, amount, rate, so the period message comes
        // first even though the rate is filled.
        assertEquals("请选择期数", calculate(screen));
        type(screen, R.id.et_period, "12");
        assertEquals("请输入金额", calculate(screen));
        type(screen, R.id.et_amount, "2");
        type(screen, R.id.et_rate, "");
        assertEquals("请输入利率", calculate(screen));
        // A refused calculation leaves the result label with no value.
        assertEquals("每月应还本金：", text(screen, R.id.tv_principal));
    }

    @Test
    public void taxCalculatorShowsTheTaxAndTheIncomeAfterTax() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "Calculator2Fragment", null);
        // Empty income is refused before any tax is worked out.
        assertEquals("请输入税前月收入", calculate(screen));

        type(screen, R.id.et_income, "10000");
        calculate(screen);
        // 5000 above the allowance: 10% less the quick deduction 210.
        assertEquals("应缴个人所得税：290.00", text(screen, R.id.tv_tax));
        assertEquals("税后月收入：9710.00", text(screen, R.id.tv_after_tax));
    }

    @Test
    public void taxFollowsTheBrackets() throws Exception {
        Activity screen = AppRun.open(ContainerActivity.class, "Calculator2Fragment", null);
        // Income and expected tax, with an allowance of 5000. Worked: 8000.5 leaves 3000.5
        // taxable, 3000.5 × 10% − 210 = 90.05.
        String[][] cases = {
                {"4000", "0.00"},        // below the allowance
                {"8000", "90.00"},       // 3000 taxable, the top of the 3% bracket
                {"8000.5", "90.05"},     // just into the 10% bracket
                {"40000", "6090.00"},    // 35000 taxable: 25% less 2660
                {"95000", "25340.00"},   // 90000 taxable: 45% less 15160
        };
        for (String[] c : cases) {
            type(screen, R.id.et_income, c[0]);
            calculate(screen);
            // The income is the assertion message, so a failure names its row.
            assertEquals(c[0], "应缴个人所得税：" + c[1], text(screen, R.id.tv_tax));
        }
    }
}
