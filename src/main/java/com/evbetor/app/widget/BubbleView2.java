/*
 * A LinearLayoutCompat that writes into its own children by id: setText fills bubble_text, and
 * setImg makes bubble_img visible and then sets its image resource. Both need those children to
 * exist already. Two enums turn stored ints into direction constants.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mirotro.academy.R;

public class BubbleView2 extends LinearLayoutCompat {


    /**
     * getType maps 3 to TOP and 4 to BOTTOM; any other int falls back to TOP.
     */
    public enum DIRECTION {
        TOP(3),
        BOTTOM(4);
        public int value = 0;

        DIRECTION(int value) {
            this.value = value;
        }

        public static DIRECTION getType(int i) {
            DIRECTION type = TOP;
            switch (i) {
                case 3:
                    type = TOP;
                    break;
                case 4:
                    type = BOTTOM;
                    break;
            }
            return type;
        }
    }

    /**
     * getType maps 1 to LEFT and 2 to RIGHT; any other int falls back to LEFT.
     */
    public enum MARGIN_DIRECTION {
        LEFT(1),
        RIGHT(2);

        public int value = 0;

        MARGIN_DIRECTION(int value) {
            this.value = value;
        }

        public static MARGIN_DIRECTION getType(int i) {
            MARGIN_DIRECTION type = LEFT;
            switch (i) {
                case 1:
                    type = LEFT;
                    break;
                case 2:
                    type = RIGHT;
                    break;
            }
            return type;
        }
    }

    public String mText;
    /**
     * These keep only the last values passed in; the child views are updated at the same time.
     */
    public int mImgRes;

    public void setImg(int res) {
        mImgRes = res;
        AppCompatImageView view = findViewById(R.id.bubble_img);
        view.setVisibility(VISIBLE);
        view.setImageResource(mImgRes);
    }

    public void setText(String text) {
        mText = text;
        TextView textView = findViewById(R.id.bubble_text);
        textView.setText(mText);
    }

    protected BubbleView2(Context context) {
        super(context);
    }
}
