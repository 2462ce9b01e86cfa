/*
 * Static helpers that read a text asset, compute body-weight figures from centimetre and kilogram
 * strings, and check text against a comma-separated key list loaded from an asset.
 */
package com.telrivo.lan.tgf.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrivo.lan.tgf.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppUtils {
    /**
     * Lines are joined without separators, so a multi-line asset comes back as one line. If
     * opening or reading fails, whatever was read so far is returned.
     */
    public static String readAsset(String name) {
        StringBuffer stringBuffer = new StringBuffer();
        try (InputStreamReader l = new InputStreamReader(App.getContext().getAssets().open(name));
             BufferedReader b = new BufferedReader(l)) {
            String linetext;
            while ((linetext = b.readLine()) != null) {
                stringBuffer.append(linetext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();
    }

    public static String idealWeight(String heightCm) {
        // Height in centimetres minus 105, so "170" gives "65". A string that is not an integer
        // throws NumberFormatException.
        return Integer.parseInt(heightCm)-105 +"";
    }

    /**
     * For weight "70" and height "175", 70 / 3.0625 rounds to 22.86, which lands in the second
     * band. The bands are tested in ascending order, so each upper bound is inclusive.
     */
    public static String bmiCategory(String weightKg, String heightCm) {
        double bmi = calculateBmi(weightKg, heightCm);
        if (bmi <= 18.4) return "体重过低";
        if (bmi <= 23.9) return "正常";
        if (bmi <= 27.9) return "肥胖前期";
        if (bmi <= 30.0) return "一级肥胖";
        if (bmi <= 40.0) return "二级肥胖";
        return "三级肥胖";
    }

    public static double calculateBmi(String weightKg, String heightCm) {
        BigDecimal weight = new BigDecimal(weightKg);
        BigDecimal heightMeters = new BigDecimal(heightCm).divide(new BigDecimal("100"));
        return weight.divide(heightMeters.multiply(heightMeters), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Re-reads and parses the asset on every call. Returns true when text equals, or contains, any
     * entry of the "hiddenKey" value after splitting it on commas.
     */
    public static boolean isHiddenKey(String text) {

        Map<String, String> hiddenKeyConfig = new Gson().fromJson(readAsset("hiddenkey.json"), new TypeToken<Map<String, String>>() {
        }.getType());
        List<String> hiddenKeys = Arrays.asList(hiddenKeyConfig.get("hiddenKey").split(","));
        if (hiddenKeys.contains(text))
            return true;
        for (String s : hiddenKeys)
            if (text.contains(s))
                return true;
        return false;
    }
}
