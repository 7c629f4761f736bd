package com.pelreria.features.scanning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

/** A view which renders a series of custom graphics to be overlaid on top of an associated image. Graphics are added as {@link Graphic} instances, which map image coordinates to view coordinates using the overlay's scale and offset. */
public class GraphicOverlay extends View {
    /**
     * Guards the graphics list and the image size fields, which can be written from other threads
     * while onDraw reads them.
     */
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    // Matrix for transforming from image coordinates to overlay view coordinates.
    private final Matrix transformMatrix = new Matrix();

    private int imageWidth;
    private int imageHeight;
    // The image scale and offset as computed in onDraw().
    private float scaleFactor = 1.0f;
    private float xOffset;
    private float yOffset;
    // Whether the image is flipped horizontally.
    private boolean mirrored;
    // Whether onDraw() must re-compute scale and offset.
    private boolean transformDirty = true;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any change of the view's bounds invalidates the cached scale and offsets, so the next
        // draw recomputes them.
        addOnLayoutChangeListener(this::onLayoutChange);
    }

    private void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        transformDirty = true;
    }

    /**
     * Computes the transformation matrix for the view.
     */
    private void updateTransformMatrix() {
        // The transform is cached and only rebuilt after setImageSize or a layout change marks it
        // dirty.
        if (!transformDirty) return;

        // Until a positive image size is set, scale stays 1 and offsets stay 0, so graphics are
        // drawn in raw image coordinates.
        if (imageWidth <= 0 || imageHeight <= 0) return;

        final float viewAspectRatio = (float) getWidth() / getHeight();
        final float imageAspectRatio = (float) imageWidth / imageHeight;

        xOffset = 0;
        yOffset = 0;

        if (viewAspectRatio > imageAspectRatio) {
        /*
         * The view is wider than the image: scale to fit the width and center the image
         * vertically.
         */
            scaleFactor = (float) getWidth() / imageWidth;
            // The scaled image is taller than the view, so this is the half of the overflow
            // cropped from the top. For a 1000x1000 view and a 1000x500 image, scale is 1 and
            // yOffset is (1000 - 1000) / 2 = 0. For a 1000x500 view and the same image, the else
            // branch gives scale 1 and xOffset 0.
            yOffset = (getWidth() / imageAspectRatio - getHeight()) / 2.0f;
        } else {
            /*
             * The image is wider than the view: scale to fit the height and center the image
             * horizontally.
             */
            scaleFactor = (float) getHeight() / imageHeight;
            // Half the horizontal overflow of the scaled image, so it is cropped equally on both
            // sides and stays centered.
            xOffset = (getHeight() * imageAspectRatio - getWidth()) / 2.0f;
        }

        transformMatrix.reset();
        transformMatrix.setScale(scaleFactor, scaleFactor);
        // Scaling comes before translation, so the offsets are in view pixels, not image pixels.
        transformMatrix.postTranslate(-xOffset, -yOffset);

        if (mirrored) {
            // Mirroring flips about the view's vertical center line after scaling and cropping.
            transformMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }

        transformDirty = false;
    }

    /**
     * A base class for a custom graphics object to be rendered within the overlay. Subclass this and
     * implement the {@link #draw(Canvas)} method to define the graphics element. Add
     * instances to the overlay using {@link GraphicOverlay#addGraphic(Graphic)}.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to map
         * image-local coordinates to the view coordinate system.
         *
         * <p>{@link #scaleValue(float)}: Adjusts the supplied value from the image scale to the view
         * scale.
         *
         * <p>{@link #translateX(float)} and {@link #translateY(float)}:
         * Adjusts the supplied (x, y) image-local coordinates to the respective coordinates in the view
         * coordinate system.
         */
        public abstract void draw(Canvas canvas);

        /** Adjusts the supplied {@code value} from the image scale to the view scale. */
        public float scaleValue(float value) {
            return value * overlay.scaleFactor;
        }

        /**
         * Adjusts an x value from the image's coordinate system to the view coordinate system.
         */
        public float translateX(float x) {
            // This mirrors the view-space x about the full view width, matching the matrix flip
            // about the view center.
            if (overlay.mirrored) {
                // Because the image is flipped, the x values' orientation must be, too.
                return overlay.getWidth() - (scaleValue(x) - overlay.xOffset);
            } else {
                return scaleValue(x) - overlay.xOffset;
            }
        }

        /**
         * Adjusts a y value from the image's coordinate system to the view coordinate system.
         */
        public float translateY(float y) {
            return scaleValue(y) - overlay.yOffset;
        }

        /**
         * Triggers an invalidate call on the view; this should be called whenever the graphic's state was
         * modified in a way that should be reflected in the overlay.
         */
        public void invalidate() {
            overlay.postInvalidate();
        }
    }

    /** Removes all graphics from the overlay. */
    public void clearGraphics() {
        synchronized (lock) {
            graphics.clear();
        }
        // Redraw the now empty overlay.
        postInvalidate();
    }

    /** Adds a graphic to the overlay. */
    public void addGraphic(Graphic graphic) {
        synchronized (lock) {
            // No invalidate here; callers add several graphics and then invalidate once, or rely
            // on a later draw.
            graphics.add(graphic);
        }
    }

    /**
     * Sets the size of the image being processed so the overlay's scale and offset can be
     * determined.
     *
     * @param mirrored whether the image is flipped horizontally.
     */
    public void setImageSize(int width, int height, boolean mirrored) {
        // Zero or negative sizes would make the aspect ratio divide by zero or turn negative.
        Preconditions.checkArgument(width > 0, "image width must be positive");
        Preconditions.checkArgument(height > 0, "image height must be positive");

        synchronized (lock) {
            this.imageWidth = width;
            this.imageHeight = height;
            this.mirrored = mirrored;
            transformDirty = true;
        }
        // Redraw the canvas.
        postInvalidate();
    }

    /**
     * Draws the overlay with the provided graphic elements applied, transforming them
     * according to {@link #setImageSize(int, int, boolean)}.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lock is held while every graphic draws, so add and clear calls from other threads
        // wait until the frame is done.
        synchronized (lock) {
            updateTransformMatrix();

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
