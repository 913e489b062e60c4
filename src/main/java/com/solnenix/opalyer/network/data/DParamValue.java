/*
 * Holds one mutable key-value pair, which UrlParam collects into a map.
 */
package com.solnenix.opalyer.network.data;

public class DParamValue {
    public String key;
    public String value;

    public DParamValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
