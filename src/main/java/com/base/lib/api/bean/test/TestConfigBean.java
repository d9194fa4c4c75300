/*
 * Models a test configuration response as a status block plus data made of parameter definitions
 * and layers with their buckets. TestParam objects order themselves by the version_num string of
 * their boundary. Boundary reports how many countries it lists.
 */
package com.base.lib.api.bean.test;

import java.util.ArrayList;

public class TestConfigBean {
    public TestStatus status;
    public TestConfig data;

    public class TestStatus {
        public int code;
        public String message;
    }

    public class TestConfig {
        public ArrayList<TestParam> params;
        public ArrayList<TestLayer> layers;
    }

    public class TestLayer {
        public String id;
        public ArrayList<String> buckets;
    }

    public class TestParam implements Comparable{
        public ArrayList<TestGroup> value;
        public String desc;
        public Long c_time;
        public String event;
        public Long last_time;
        public Boundary boundary;
        public String expired;
        public String version;
        public String layer_id;
        public String version_num;
        public String signature;
        public String exp_id;
        public String key;

        @Override
        public int compareTo(Object o) {
            TestParam testParam = (TestParam) o;
            return boundary.version_num.compareTo(testParam.boundary.version_num);
        }

        @Override
        public String toString() {
            return "TestParam{" +
                    "value=" + value +
                    ", event='" + event + '\'' +
                    ", boundary=" + boundary +
                    ", version='" + version + '\'' +
                    ", version_num='" + version_num + '\'' +
                    ", key='" + key + '\'' +
                    '}';
        }
    }

    public class Boundary {
        public ArrayList<Object> device_category;
        public ArrayList<Object> campaign_id;
        public ArrayList<String> country;
        public String version_num;
        public ArrayList<Object> media_source;
        public int getCountrySize(){
            // A null or empty country list reports 10000 instead of 0.
            if(country==null || country.isEmpty()){
                return 10000;
            }
            return country.size();
        }
    }
}
