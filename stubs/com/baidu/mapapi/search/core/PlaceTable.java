// Part of the Baidu Map Search SDK stand-in, with no counterpart in the SDK: the place table that PoiSearch and
// GeoCoder answer from in place of Baidu's place server. It is read once from the plain file places.tsv beside these
// sources (a header, then name, address, city, BD09 lat and lng a line, tab-separated); the system property
// tfblue.places points at another file.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PlaceTable {
    private static List<String[]> rows;

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            rows = new ArrayList<>();
            try {
                List<String> lines = Files.readAllLines(Paths.get(System.getProperty("tfblue.places",
                        "stubs/com/baidu/mapapi/search/places.tsv")), StandardCharsets.UTF_8);
                for (String line : lines.subList(1, lines.size())) {
                    if (!line.trim().isEmpty()) rows.add(line.split("\t"));
                }
            } catch (IOException e) {
                throw new IllegalStateException("place table unreadable", e);
            }
        }
        return rows;
    }

    private static String city(String name) {
        return name == null ? "" : name.trim().replaceAll("市$", "");
    }

    private static PoiInfo info(String[] row) {
        PoiInfo info = new PoiInfo();
        info.name = row[0];
        info.address = row[1];
        info.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
        return info;
    }

    /** The places of the city ("成都" or "成都市") whose name or address holds the keyword. */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : rows()) {
            if (city(row[2]).equals(city(city)) && (row[0].contains(keyword) || row[1].contains(keyword))) {
                found.add(info(row));
            }
        }
        return found;
    }

    /** The other cities that hold places matching the keyword, each once. */
    public static List<CityInfo> otherCities(String city, String keyword) {
        List<CityInfo> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String[] row : rows()) {
            if (!city(row[2]).equals(city(city)) && !names.contains(row[2])
                    && (row[0].contains(keyword) || row[1].contains(keyword))) {
                names.add(row[2]);
                CityInfo info = new CityInfo();
                info.city = row[2];
                cities.add(info);
            }
        }
        return cities;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point, double radius) {
        List<PoiInfo> near = new ArrayList<>();
        for (String[] row : rows()) {
            PoiInfo info = info(row);
            if (DistanceUtil.getDistance(point, info.location) <= radius) near.add(info);
        }
        near.sort((a, b) -> Double.compare(DistanceUtil.getDistance(point, a.location),
                DistanceUtil.getDistance(point, b.location)));
        return near;
    }
}
