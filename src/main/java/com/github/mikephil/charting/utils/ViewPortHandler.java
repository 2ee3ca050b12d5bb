package p.d.a.a.k;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Tracks the zoom and scroll state of a view and clamps it so the content area b cannot be scaled
 * or moved past the configured limits.
 */
public class h {

    /** Matrix holding the current, constrained zoom and scroll state. */
    public final Matrix a = new Matrix();

    /** Size of the view */
    public float c = 0.0f;
    public float d = 0.0f;

    /** Current scale in X and Y direction */
    public float i = 1.0f;
    public float j = 1.0f;

    /** Minimum and maximum scale in Y direction */
    public float e = 1.0f;
    public float f = Float.MAX_VALUE;

    /** Minimum and maximum scale in X direction */
    public float g = 1.0f;
    public float h = Float.MAX_VALUE;

    /** Current translation in X and Y direction */
    public float k = 0;
    public float l = 0;

    /** Content area inside the view */
    public RectF b = new RectF();

    /** Maximum allowed distance to overscroll the limits in X direction */
    public float m = 0;

    /** Maximum allowed distance to overscroll the limits in Y direction */
    public float n = 0;

    public Matrix o = new Matrix();
    public final float[] p = new float[9];

    /**
     * right and bottom are offsets from the view edges, not coordinates. For example, with view
     * width c = 1080 and right = 40, b.right becomes 1040.
     */
    public void o(float left, float top, float right, float bottom) {
        b.set(
                left,
                top,
                c - right,
                d - bottom);
    }

    /**
     * Gap between the content bottom and the view bottom, which is the bottom offset given to o().
     */
    public float l() {
        return d - b.bottom;
    }

    public float m() {
        return c - b.right;
    }

    public float b() {
        return b.width();
    }

    /**
     * k() keeps i >= g, so this is true only when i equals g and g is at most 1.
     */
    public boolean c() {
        return !(i > g || g > 1);
    }

    public boolean d() {
        return !(j > e || e > 1);
    }

    /**
     * yOffset is cut to two decimals toward zero before the comparison, so 12.349 compares as
     * 12.34.
     */
    public boolean e(float yOffset) {
        return b.bottom >= (int) (yOffset * 100) / 100f;
    }

    /**
     * Allows a 1-pixel tolerance past the left edge. g() applies the same tolerance on the right.
     */
    public boolean f(float xOffset) {
        return (b.left <= xOffset + 1.0f);
    }

    public boolean g(float xOffset) {
        return (b.right >= (int) (xOffset * 100) / 100f - 1.0f);
    }

    public boolean h(float yOffset) {
        return (b.top <= yOffset);
    }

    public boolean i(float xOffset) {
        return f(xOffset) && g(xOffset);
    }

    public boolean j(float yOffset) {
        return h(yOffset) && e(yOffset);
    }

    /** Constrains the given matrix, stores it and optionally redraws the view. */
    public Matrix n(Matrix matrix, View view, boolean invalidate) {
        // Constraining works on the copy in a. The caller's matrix is then overwritten with the
        // clamped result and returned.
        a.set(matrix);

        k(a, b);

        if (invalidate) {
            view.invalidate();
        }

        matrix.set(a);

        return matrix;
    }

    public void a(float[] coord, View view) {
        // Have current matrix ready
        o.reset();
        o.set(a);

        // Moves the point coord, given in view coordinates, to the content's top-left. For coord
        // (300, 200) with b at left 20 and top 10, the shift is (-280, -190).
        o.postTranslate(-(coord[0] - b.left), -(coord[1] - b.top));

        n(o, view, true);
    }
    /**
     * Clamps the scale and translation of the matrix to the allowed limits.
     * @param matrix matrix to constrain
     * @param contentRect content area, may be null
     */
    public void k(Matrix matrix, RectF contentRect) {

        // First get values from current matrix
        matrix.getValues(p);

        float x = p[Matrix.MTRANS_X];
        float scaleX = p[Matrix.MSCALE_X];

        float y = p[Matrix.MTRANS_Y];
        float scaleY = p[Matrix.MSCALE_Y];

        // Scales are clamped to [g, h] in X and [e, f] in Y. The results are also stored in i and
        // j.
        i = Math.min(Math.max(g, scaleX), h);
        j = Math.min(Math.max(e, scaleY), f);

        float contentWidth = 0.0f;
        float contentHeight = 0.0f;
        if (contentRect != null) {
            contentWidth = contentRect.width();
            contentHeight = contentRect.height();
        }

        // X translation stays within [-contentWidth*(i-1) - m, m]. For width 1000, i = 2 and m =
        // 0, that range is [-1000, 0]. A null contentRect narrows it to [-m, m].
        k = Math.min(
                Math.max(x, -contentWidth * (i - 1) - m),
                m);
        // Y is mirrored: the allowed range is [-n, contentHeight*(j-1) + n].
        l = Math.max(
                Math.min(y, contentHeight * (j - 1) + n),
                -n);

        p[Matrix.MTRANS_X] = k;
        p[Matrix.MSCALE_X] = i;

        p[Matrix.MTRANS_Y] = l;
        p[Matrix.MSCALE_Y] = j;

        // Set new values
        matrix.setValues(p);
    }
}
