/*
 * Simple holders for 2D drawing. Point carries float coordinates and an integer index. Segment
 * joins two Points by reference, so moving a shared Point moves every Segment that uses it.
 */
package com.alretec.eyebooster.utils;

public class Geometry {
    public static class Point {
        public float x, y;

        int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;

        }

    }

    public static class Segment {
        private Point start;

        public Point getStart() {
            return start;
        }

        public Point getEnd() {
            return end;
        }

        private Point end;

        public Segment(Point start, Point end) {
            this.start = start;
            this.end = end;

        }
    }
}
