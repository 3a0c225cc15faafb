/*
 * Declares no methods; WelfareDialog keeps an instance in its lis field.
 */
package com.torletor.app.ui.welfare;

public interface WelfareDialogListener {
}
