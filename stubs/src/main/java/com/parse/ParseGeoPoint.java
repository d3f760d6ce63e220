/*
 * Stand-in for the Parse SDK's geo point (see README.md): a latitude and a longitude in degrees,
 * with the great-circle distance that the cloud's geo queries use.
 */
package com.parse;

public class ParseGeoPoint {
    static final double EARTH_RADIUS_KILOMETERS = 6371.0;
    static final double EARTH_RADIUS_MILES = 3958.8;

    private final double latitude;
    private final double longitude;

    public ParseGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The central angle between the two points, in radians (haversine formula). */
    double radiansTo(ParseGeoPoint other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
