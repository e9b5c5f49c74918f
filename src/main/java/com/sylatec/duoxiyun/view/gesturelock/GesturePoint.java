/*
 * Holds one node of the lock grid: its centre, radius, grid index and whether the current gesture
 * has passed through it.
 */
package com.sylatec.duoxiyun.view.gesturelock;

class GesturePoint {

    final GestureLockView lockView;
    private float x;
    private float y;
    private float radius;
    private Integer index;
    private boolean checked;

    GesturePoint(GestureLockView gestureLockView) {
        this.lockView = gestureLockView;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Hit test by Euclidean distance from the centre, strictly less than the radius. With centre
     * (100,100) and radius 30, a touch at (120,120) is about 28.3 away, so it is inside; a touch
     * exactly 30 away is outside.
     */
    public boolean isInside(int x, int y) {
        return Math.sqrt((x - this.x) * (x - this.x) + (y - this.y) * (y - this.y)) < radius;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public Integer getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }
}
