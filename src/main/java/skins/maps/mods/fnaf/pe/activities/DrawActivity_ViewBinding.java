/*
 * Connects DrawActivity's drawing canvas and five option icons to its fields, and sends a tap on
 * each icon to the matching handler on the activity. The constructor looks up every view in the
 * given source, assigns the field and keeps the view so its listener can be removed later. unbind
 * reverses this once: it clears the activity's fields, detaches every click listener and drops its
 * own references. A second call throws.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.component.DrawingView;

public class DrawActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private DrawActivity target;

    private View undoClickView;
    private View redoClickView;
    private View clearBackgroundClickView;
    private View colorClickView;
    private View strokeClickView;

    @UiThread
    public DrawActivity_ViewBinding(DrawActivity target) {
        // With only the activity given, the window's decor view is the root for all lookups, so
        // the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawActivity_ViewBinding(final DrawActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type; the
        // quoted text names the field and handler in that error.
        target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.main_drawing_view, "field 'mDrawingView'", DrawingView.class);
        view = Utils.findRequiredView(source, R.id.main_clear, "field 'mClearBackgroundImageView' and method 'onBackgroundClearOptionClick'");
        target.mClearBackgroundImageView = Utils.castView(view, R.id.main_clear, "field 'mClearBackgroundImageView'", ImageView.class);
        clearBackgroundClickView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClearOptionClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.main_color_iv, "field 'mColorImageView' and method 'onColorOptionClick'");
        target.mColorImageView = Utils.castView(view, R.id.main_color_iv, "field 'mColorImageView'", ImageView.class);
        colorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onColorOptionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_stroke_iv, "field 'mStrokeImageView' and method 'onStrokeOptionClick'");
        target.mStrokeImageView = Utils.castView(view, R.id.main_stroke_iv, "field 'mStrokeImageView'", ImageView.class);
        strokeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStrokeOptionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_undo_iv, "field 'mUndoImageView' and method 'onUndoOptionClick'");
        target.mUndoImageView = Utils.castView(view, R.id.main_undo_iv, "field 'mUndoImageView'", ImageView.class);
        undoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndoOptionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_redo_iv, "field 'mRedoImageView' and method 'onRedoOptionClick'");
        target.mRedoImageView = Utils.castView(view, R.id.main_redo_iv, "field 'mRedoImageView'", ImageView.class);
        redoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedoOptionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a repeated
        // call hits the null check and fails instead of clearing twice.
        DrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawingView = null;
        target.mClearBackgroundImageView = null;
        target.mColorImageView = null;
        target.mStrokeImageView = null;
        target.mUndoImageView = null;
        target.mRedoImageView = null;

        // Each anonymous listener holds the activity, so removing the listeners keeps these views
        // from holding the activity reachable.
        clearBackgroundClickView.setOnClickListener(null);
        clearBackgroundClickView = null;
        colorClickView.setOnClickListener(null);
        colorClickView = null;
        strokeClickView.setOnClickListener(null);
        strokeClickView = null;
        undoClickView.setOnClickListener(null);
        undoClickView = null;
        redoClickView.setOnClickListener(null);
        redoClickView = null;
    }
}
