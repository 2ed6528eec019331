/*
 * Holds one province of a city list: its name, a code and a List of CitysEntity, each with only a
 * city name. Fields are only stored and returned, with no lookup or sorting done here.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * One province of the traffic-violation city list, parsed from the violation service's reply.
 */
public class CityBean {

    private String province;
    /**
     * The underscore names province_code and city_name carry into the getters too, so renaming a
     * field changes the property name any name-based mapping reads.
     */
    private String province_code;
    private List<CitysEntity> citys;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public List<CitysEntity> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysEntity> citys) {
        this.citys = citys;
    }

    public static class CitysEntity {

        private String city_name;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
