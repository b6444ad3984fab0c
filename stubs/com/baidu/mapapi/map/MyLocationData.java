// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** The device's position as the map's "my location" layer shows it; made with the Builder. */
public final class MyLocationData {

    MyLocationData() {
    }

    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
