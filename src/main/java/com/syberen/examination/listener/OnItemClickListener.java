/*
 * Callback for a list row click, giving position, data object and view id.
 */
package com.syberen.examination.listener;

public interface OnItemClickListener {
    void OnClock(int position, Object date, int viewId);
}
