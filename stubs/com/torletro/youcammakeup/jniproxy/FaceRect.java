// Stand-in for the SWIG wrapper of the native face rectangle; it keeps the four edges in Java.
package com.torletro.youcammakeup.jniproxy;

public class FaceRect {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public FaceRect() {
    }

    public FaceRect(FaceRect other) {
        this.left = other.left;
        this.top = other.top;
        this.right = other.right;
        this.bottom = other.bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int value) {
        right = value;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int value) {
        bottom = value;
    }

    @Override
    public String toString() {
        return "FaceRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
