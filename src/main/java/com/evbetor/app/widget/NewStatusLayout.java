/*
 * Builds three overlay children lazily on first use: a centred spinner, an empty column with icon
 * and text, and an error column with icon, text and retry image. They are added after the layout's
 * own children. Every state call, whether showX, reset, setState or setStatus, ends in
 * switchState, which walks all children and leaves visible only the one matching the state. The
 * chosen state is kept in one field and read back as the enum or as its number. The retry image
 * forwards taps to whichever listener was set last.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirotro.academy.R;

/**
 * Shows one of four states over its content: the content itself (the layout's own children), a
 * loading spinner, an empty hint or an error with a retry button. Status numbers: 0 loading,
 * 1 empty, 2 error, 3 content.
 */
public class NewStatusLayout extends FrameLayout {

    public enum State {
        LOADING, EMPTY, ERROR, CONTENT
    }

    private View loadingView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private TextView emptyText;
    private TextView errorText;
    /**
     * Starts as CONTENT, so getState and getStatus report content (3) before any switch, while the
     * overlays don't exist yet.
     */
    private State state = State.CONTENT;
    private OnClickListener errorListener;

    public NewStatusLayout(Context context) {
        this(context, null);
    }

    public NewStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void ensureStateViews() {
        // loadingView doubles as the built flag, since all three overlays are made in one pass;
        // later calls return at once.
        if (loadingView != null) {
            return;
        }
        Context context = getContext();
        ProgressBar progress = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;

        emptyView = column(context);
        ImageView emptyIcon = new ImageView(context);
        // Fixed ids let getStateView and the helpers find the icons and the retry button; none has
        // an image until a caller sets one.
        emptyIcon.setId(R.id.emptyIcon);
        emptyView.addView(emptyIcon);
        emptyText = new TextView(context);
        emptyText.setText("Nothing here yet");
        emptyView.addView(emptyText);

        errorView = column(context);
        ImageView loadIcon = new ImageView(context);
        loadIcon.setId(R.id.loadIcon);
        errorView.addView(loadIcon);
        errorText = new TextView(context);
        errorText.setText("Something went wrong");
        errorView.addView(errorText);
        ImageView loadBtn = new ImageView(context);
        loadBtn.setId(R.id.loadBtn);
        loadBtn.setOnClickListener(v -> {
            // The field is read at tap time, so the listener may be set before or after the views
            // are built; with none set the tap does nothing.
            if (errorListener != null) {
                errorListener.onClick(v);
            }
        });
        errorView.addView(loadBtn);

        // Added after the content children, the overlays draw above them; each gets its own
        // LayoutParams copy of the match-parent size.
        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, match);
        addView(emptyView, new LayoutParams(match));
        addView(errorView, new LayoutParams(match));
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Clickable so taps on the empty or error screen stop there instead of reaching the
        // content beneath.
        layout.setClickable(true);
        return layout;
    }

    /** Shows the state's view and hides the others; CONTENT shows the layout's own children. */
    public void switchState(State newState, boolean animate) {
        ensureStateViews();
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(newState == State.LOADING ? VISIBLE : GONE);
            } else if (child == emptyView) {
                child.setVisibility(newState == State.EMPTY ? VISIBLE : GONE);
            } else if (child == errorView) {
                child.setVisibility(newState == State.ERROR ? VISIBLE : GONE);
            } else {
                child.setVisibility(newState == State.CONTENT ? VISIBLE : GONE);
            }
        }
    }

    public void setState(State newState, boolean animate) {
        switchState(newState, animate);
    }

    public State getState() {
        return state;
    }

    /** The view with this id inside the state's view. */
    public View getStateView(State which, int id) {
        ensureStateViews();
        // CONTENT searches the whole layout, overlays included.
        View root = which == State.LOADING ? loadingView : which == State.EMPTY ? emptyView : which == State.ERROR ? errorView : this;
        return root.findViewById(id);
    }

    public void setStatus(int status) {
        // Numbers outside 0 to 2 mean content: setStatus(7) shows content and getStatus then
        // returns 3.
        switchState(status == 0 ? State.LOADING : status == 1 ? State.EMPTY : status == 2 ? State.ERROR : State.CONTENT, false);
    }

    public int getStatus() {
        return state == State.LOADING ? 0 : state == State.EMPTY ? 1 : state == State.ERROR ? 2 : 3;
    }

    public void showLoading() {
        setStatus(0);
    }

    public void showEmpty() {
        setStatus(1);
    }

    public void showError() {
        setStatus(2);
    }

    public void showContent() {
        setStatus(3);
    }

    public void reset() {
        setStatus(3);
    }

    public View getErrorView() {
        ensureStateViews();
        return errorView;
    }

    public View getEmptyView() {
        ensureStateViews();
        return emptyView;
    }

    /** Runs when the user taps retry on the error view. */
    public void setErrorListener(OnClickListener listener) {
        errorListener = listener;
    }

    /**
     * Same field as setErrorListener; whichever ran last wins.
     */
    public void setRetryListener(OnClickListener listener) {
        errorListener = listener;
    }

    public void setEmptyMessage(CharSequence message) {
        // Building first matters: emptyText and errorText are null until ensureStateViews runs.
        ensureStateViews();
        emptyText.setText(message);
    }

    public void setErrorMessage(CharSequence message) {
        ensureStateViews();
        errorText.setText(message);
    }
}
