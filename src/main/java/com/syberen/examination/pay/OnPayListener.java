/*
 * Payment result callback; ActConfirmOrder confirms the order on success and shows a toast on
 * failure.
 */
package com.syberen.examination.pay;

public interface OnPayListener {
    void paySuccessListener(String s1, String s2);

    void payFailedListener();
}
