/*
 * Holds two Recommend values side by side, named boy and girl.
 */
package com.torletor.app.ui.bookstore.fragmnet

import app.model.Recommend

data class HomeFreePage(val boy: Recommend, val girl: Recommend)
