// Part of the AMap Search stand-in (com.amap.api.services; the served jars need AMap's servers):
// the small table of places the stand-in's PoiSearch and GeocodeSearch search instead of AMap's
// servers, with the lookups they share. Not an AMap class.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LocalPlaces {
    // id, name, address, province, city, city code, district, district code, latitude, longitude
    private static final Object[][] TABLE = {
            {"B0FFG1", "人民广场", "人民大道120号", "上海市", "上海市", "021", "黄浦区", "310101", 31.2304, 121.4737},
            {"B0FFG2", "大世界", "西藏南路1号", "上海市", "上海市", "021", "黄浦区", "310101", 31.2297, 121.4795},
            {"B0FFG3", "静安寺", "南京西路1686号", "上海市", "上海市", "021", "静安区", "310106", 31.2235, 121.4455},
            {"B0FFG4", "徐家汇美罗城", "肇嘉浜路1111号", "上海市", "上海市", "021", "徐汇区", "310104", 31.1938, 121.4365},
            {"B0FFG5", "天安门广场", "东长安街", "北京市", "北京市", "010", "东城区", "110101", 39.9055, 116.3976},
            {"B0FFG6", "三里屯太古里", "三里屯路19号", "北京市", "北京市", "010", "朝阳区", "110105", 39.9334, 116.4540},
            {"B0FFG7", "五道口购物中心", "成府路28号", "北京市", "北京市", "010", "海淀区", "110108", 39.9925, 116.3380},
            {"B0FFG8", "天河城", "天河路208号", "广东省", "广州市", "020", "天河区", "440106", 23.1325, 113.3230},
            {"B0FFG9", "北京路步行街", "北京路", "广东省", "广州市", "020", "越秀区", "440104", 23.1247, 113.2694},
            {"B0FFGA", "海岸城", "文心五路33号", "广东省", "深圳市", "0755", "南山区", "440305", 22.5170, 113.9360},
            {"B0FFGB", "福田中心书城", "福中一路2014号", "广东省", "深圳市", "0755", "福田区", "440304", 22.5430, 114.0580},
            {"B0FFGC", "西湖文化广场", "中山北路582号", "浙江省", "杭州市", "0571", "拱墅区", "330105", 30.2780, 120.1650},
            {"B0FFGD", "湖滨银泰", "东坡路7号", "浙江省", "杭州市", "0571", "上城区", "330102", 30.2570, 120.1640},
            {"B0FFGE", "春熙路", "春熙路", "四川省", "成都市", "028", "锦江区", "510104", 30.6570, 104.0800},
            {"B0FFGF", "武侯祠", "武侯祠大街231号", "四川省", "成都市", "028", "武侯区", "510107", 30.6460, 104.0470},
    };

    private LocalPlaces() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        for (Object[] row : TABLE) {
            places.add(new PoiItem((String) row[0], new LatLonPoint((Double) row[8], (Double) row[9]),
                    (String) row[1], (String) row[2], (String) row[3], (String) row[4], (String) row[5],
                    (String) row[6], (String) row[7]));
        }
        return places;
    }

    /** Whether place lies in city, given as a name, city code or (district or city) adcode; empty is anywhere. */
    public static boolean inCity(PoiItem place, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        String cityAdCode = place.getAdCode().substring(0, 4) + "00";
        return city.equals(place.getCityName()) || city.equals(place.getCityCode()) || city.equals(place.getAdCode())
                || city.equals(cityAdCode) || city.equals(place.getAdName()) || city.equals(place.getProvinceName());
    }

    /** Whether the place's name or address holds keyword, ignoring case. */
    public static boolean matches(PoiItem place, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return place.getTitle().toLowerCase(Locale.ROOT).contains(k)
                || place.getSnippet().toLowerCase(Locale.ROOT).contains(k);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The places sorted by distance from point, nearest first. */
    public static List<PoiItem> byDistance(List<PoiItem> places, final LatLonPoint point) {
        List<PoiItem> sorted = new ArrayList<>(places);
        Collections.sort(sorted, (a, b) -> Double.compare(distance(a.getLatLonPoint(), point),
                distance(b.getLatLonPoint(), point)));
        return sorted;
    }
}
