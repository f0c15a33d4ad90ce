// Stand-in for com.google.android.material.shape.ShapeAppearanceModel (Material Components, served only
// from Google's repository): the corner family and size of each of a shape's four corners.
package com.google.android.material.shape;

public class ShapeAppearanceModel {
    final int[] families;
    final float[] sizes;

    ShapeAppearanceModel(int[] families, float[] sizes) {
        this.families = families.clone();
        this.sizes = sizes.clone();
    }

    public ShapeAppearanceModel() {
        this(new int[4], new float[4]);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        System.arraycopy(families, 0, b.families, 0, 4);
        System.arraycopy(sizes, 0, b.sizes, 0, 4);
        return b;
    }

    /** Corner radii in the order top left, top right, bottom right, bottom left. */
    public float[] getCornerSizes() {
        // The library's model has no such array getter; it gives each corner as a CornerSize
        // object through getters such as getTopLeftCornerSize.
        return sizes.clone();
    }

    public static final class Builder {
        final int[] families = new int[4];
        final float[] sizes = new float[4];

        private Builder corner(int index, int family, float size) {
            families[index] = family;
            sizes[index] = size;
            return this;
        }

        public Builder setAllCorners(int family, float size) {
            for (int i = 0; i < 4; i++) corner(i, family, size);
            return this;
        }

        public Builder setTopLeftCorner(int family, float size) {
            return corner(0, family, size);
        }

        public Builder setTopRightCorner(int family, float size) {
            return corner(1, family, size);
        }

        public Builder setBottomRightCorner(int family, float size) {
            return corner(2, family, size);
        }

        public Builder setBottomLeftCorner(int family, float size) {
            return corner(3, family, size);
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(families, sizes);
        }
    }
}
