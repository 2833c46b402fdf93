/*
 * Draws a range slider: a grey track, a coloured segment with a round thumb at each end, and an
 * optional red marker, all placed by toX from values in 0..maxValue. onTouchEvent picks a thumb on
 * ACTION_DOWN and turns each ACTION_MOVE x back into a value for setLeftProgress or
 * setRightProgress. Both setters clamp against the other thumb and progressMinDiff, then
 * boundsChanged redraws and reports the pair. Call setMaxValue and setProgressMinDiff before the
 * setters, because the clamps read them at call time; with maxValue still 0, setRightProgress
 * always gives 0.
 */
package photoginc.videotoimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar from 0 to a maximum with two thumbs that bound a slice, and a play marker.
 * A drag moves the thumb nearer to where it began; every change of the bounds reaches the listener.
 */
public class VideoSliceSeekBarH extends View {

    public interface SeekBarChangeListener {
        void onSeekBarValueChanged(int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten density-independent pixels in screen pixels; it sets the thumb size, the stroke width
     * and the inset at both ends of the track.
     */
    private final float thumbRadius = 10 * getResources().getDisplayMetrics().density;
    private SeekBarChangeListener listener;
    private int maxValue;
    private int leftProgress;
    private int rightProgress;
    private int progressMinDiff;
    // 0 while no thumb is dragged, 1 for the left thumb, 2 for the right one.
    private int selectedThumb;
    private boolean sliceBlocked;
    // The play marker's position, or -1 while it is hidden.
    int playProgress = -1;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    // The left thumb stays within 0 and the right thumb less the minimum gap.
    public void setLeftProgress(int progress) {
        // Example with right at 10000 and a gap of 1000: 9500 becomes 9000 and -500 becomes 0. The
        // outer max is applied last, so 0 wins even when right minus the gap is below 0.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        boundsChanged();
    }

    // The right thumb stays within the left thumb plus the minimum gap and the maximum.
    public void setRightProgress(int progress) {
        // Example with left at 9000 and a gap of 1000: 0 becomes 10000 when maxValue is 10000.
        // maxValue is applied last, so it wins over the gap.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        boundsChanged();
    }

    /**
     * Runs on every setter call, even when the value did not change, so the listener can get the
     * same pair twice in a row.
     */
    private void boundsChanged() {
        invalidate();
        if (listener != null) {
            listener.onSeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    public void showPlayProgress(int progress) {
        playProgress = progress;
        invalidate();
    }

    public void hidePlayProgress() {
        playProgress = -1;
        invalidate();
    }

    private float startX() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        // The track is the view less its padding and one thumb radius at each end, so a thumb at 0
        // or at maxValue is drawn in full. It is at least 1, so toX and onTouchEvent never divide
        // by 0.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(int progress) {
        // Maps a value linearly: 0 gives startX and maxValue gives startX plus barWidth. A
        // maxValue of 0 is divided as 1.
        return startX() + barWidth() * progress / Math.max(1, maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns here untouched, so no thumb moves and nothing is reported. A false
        // on the down event also tells the parent that this view does not take the gesture.
        if (sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(leftProgress));
                float toRight = Math.abs(x - toX(rightProgress));
                // Where the thumbs meet, the side of the touch picks the thumb.
                selectedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress)) ? 1 : 2;
                // Returning true claims the gesture, so the moves that follow reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This is the inverse of toX, rounded to whole units. Positions off the track give
                // values outside 0..maxValue, and the setters clamp them.
                int progress = Math.round((x - startX()) * maxValue / barWidth());
                if (selectedThumb == 1) {
                    setLeftProgress(progress);
                } else if (selectedThumb == 2) {
                    setRightProgress(progress);
                }
                return true;
            default:
                // Up, cancel and every other action end the drag, so a later move with no down
                // before it changes nothing.
                selectedThumb = 0;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        // The grey track is drawn first, so the slice segment and the thumbs painted after it
        // cover it.
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(26, 35, 126));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
        if (playProgress >= 0) {
            paint.setColor(Color.RED);
            // A vertical tick two thumb radii tall, drawn last so it lies over the slice.
            canvas.drawLine(toX(playProgress), y - thumbRadius, toX(playProgress), y + thumbRadius, paint);
        }
    }
}
