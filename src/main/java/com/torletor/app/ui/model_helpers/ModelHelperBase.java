/*
 * Abstract base that adds no members; all of its behaviour is inherited from y_2.
 */
package com.torletor.app.ui.model_helpers;

import com.airbnb.epoxy.y_2;

public abstract class ModelHelperBase extends y_2 {
}
