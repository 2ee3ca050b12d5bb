package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Tracks the zoom and scroll state of a view and clamps it so the content area cannot be scaled
 * or moved past the configured limits.
 */
public class ViewPortHandler {

    /** Matrix holding the current, constrained zoom and scroll state. */
    public final Matrix matrixTouch = new Matrix();

    /** Size of the view */
    public float chartWidth = 0.0f;
    public float chartHeight = 0.0f;

    /** Current scale in X and Y direction */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /** Minimum and maximum scale in Y direction */
    public float minScaleY = 1.0f;
    public float maxScaleY = Float.MAX_VALUE;

    /** Minimum and maximum scale in X direction */
    public float minScaleX = 1.0f;
    public float maxScaleX = Float.MAX_VALUE;

    /** Current translation in X and Y direction */
    public float transX = 0;
    public float transY = 0;

    /** Content area inside the view */
    public RectF contentRect = new RectF();

    /** Maximum allowed distance to overscroll the limits in X direction */
    public float transOffsetX = 0;

    /** Maximum allowed distance to overscroll the limits in Y direction */
    public float transOffsetY = 0;

    public Matrix centerViewPortMatrixBuffer = new Matrix();
    public final float[] matrixBuffer = new float[9];

    /**
     * right and bottom are offsets from the view edges, not coordinates. For example, with view
     * width 1080 and right = 40, contentRect.right becomes 1040.
     */
    public void restrainViewPort(float left, float top, float right, float bottom) {
        contentRect.set(
                left,
                top,
                chartWidth - right,
                chartHeight - bottom);
    }

    /**
     * Gap between the content bottom and the view bottom, which is the bottom offset given to
     * restrainViewPort().
     */
    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    /**
     * limitTransAndScale() keeps scaleX >= minScaleX, so this is true only when scaleX equals
     * minScaleX and minScaleX is at most 1.
     */
    public boolean isFullyZoomedOutX() {
        return !(scaleX > minScaleX || minScaleX > 1);
    }

    public boolean isFullyZoomedOutY() {
        return !(scaleY > minScaleY || minScaleY > 1);
    }

    /**
     * yOffset is cut to two decimals toward zero before the comparison, so 12.349 compares as
     * 12.34.
     */
    public boolean isInBoundsBottom(float yOffset) {
        return contentRect.bottom >= (int) (yOffset * 100) / 100f;
    }

    /**
     * Allows a 1-pixel tolerance past the left edge. isInBoundsRight() applies the same tolerance
     * on the right.
     */
    public boolean isInBoundsLeft(float xOffset) {
        return (contentRect.left <= xOffset + 1.0f);
    }

    public boolean isInBoundsRight(float xOffset) {
        return (contentRect.right >= (int) (xOffset * 100) / 100f - 1.0f);
    }

    public boolean isInBoundsTop(float yOffset) {
        return (contentRect.top <= yOffset);
    }

    public boolean isInBoundsX(float xOffset) {
        return isInBoundsLeft(xOffset) && isInBoundsRight(xOffset);
    }

    public boolean isInBoundsY(float yOffset) {
        return isInBoundsTop(yOffset) && isInBoundsBottom(yOffset);
    }

    /** Constrains the given matrix, stores it and optionally redraws the view. */
    public Matrix refresh(Matrix matrix, View view, boolean invalidate) {
        // Constraining works on the copy in matrixTouch. The caller's matrix is then overwritten
        // with the clamped result and returned.
        matrixTouch.set(matrix);

        limitTransAndScale(matrixTouch, contentRect);

        if (invalidate) {
            view.invalidate();
        }

        matrix.set(matrixTouch);

        return matrix;
    }

    public void centerViewPort(float[] coord, View view) {
        // Have current matrix ready
        centerViewPortMatrixBuffer.reset();
        centerViewPortMatrixBuffer.set(matrixTouch);

        // Moves the point coord, given in view coordinates, to the content's top-left. For coord
        // (300, 200) with the content at left 20 and top 10, the shift is (-280, -190).
        centerViewPortMatrixBuffer.postTranslate(
                -(coord[0] - contentRect.left), -(coord[1] - contentRect.top));

        refresh(centerViewPortMatrixBuffer, view, true);
    }
    /**
     * Clamps the scale and translation of the matrix to the allowed limits.
     * @param matrix matrix to constrain
     * @param contentRect content area, may be null
     */
    public void limitTransAndScale(Matrix matrix, RectF contentRect) {

        // First get values from current matrix
        matrix.getValues(matrixBuffer);

        float x = matrixBuffer[Matrix.MTRANS_X];
        float scaleX = matrixBuffer[Matrix.MSCALE_X];

        float y = matrixBuffer[Matrix.MTRANS_Y];
        float scaleY = matrixBuffer[Matrix.MSCALE_Y];

        // Scales are clamped to [minScaleX, maxScaleX] in X and [minScaleY, maxScaleY] in Y, and
        // stored in the fields.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);

        float contentWidth = 0.0f;
        float contentHeight = 0.0f;
        if (contentRect != null) {
            contentWidth = contentRect.width();
            contentHeight = contentRect.height();
        }

        // X translation stays within [-contentWidth*(scaleX-1) - transOffsetX, transOffsetX]. For
        // width 1000, scaleX 2 and offset 0, that range is [-1000, 0]. A null contentRect narrows
        // it to [-transOffsetX, transOffsetX].
        transX = Math.min(
                Math.max(x, -contentWidth * (this.scaleX - 1) - transOffsetX),
                transOffsetX);
        // Y is mirrored: the allowed range is
        // [-transOffsetY, contentHeight*(scaleY-1) + transOffsetY].
        transY = Math.max(
                Math.min(y, contentHeight * (this.scaleY - 1) + transOffsetY),
                -transOffsetY);

        matrixBuffer[Matrix.MTRANS_X] = transX;
        matrixBuffer[Matrix.MSCALE_X] = this.scaleX;

        matrixBuffer[Matrix.MTRANS_Y] = transY;
        matrixBuffer[Matrix.MSCALE_Y] = this.scaleY;

        // Set new values
        matrix.setValues(matrixBuffer);
    }
}
