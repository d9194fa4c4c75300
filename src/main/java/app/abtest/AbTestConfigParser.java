/*
 * Computes A/B test assignments on the device from the bundled config JSON, which it receives as a
 * String. A param is kept when the app version reaches its minimum and the device country is
 * allowed. For each key, only params at the highest minimum version survive, and ties go to the
 * fewest countries. Each surviving param gets a bucket by hashing its layer id with the device
 * uuid; the bucket picks a tag from the layer, and the tag picks the group value. The resulting
 * TestInfo is saved as JSON under both the latest and the current key, and its key-to-tag map is
 * saved through AppUtils2.
 */
package app.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.base.lib.api.bean.test.TestConfigBean.Boundary;
import com.base.lib.api.bean.test.TestConfigBean.TestConfig;
import com.base.lib.api.bean.test.TestConfigBean.TestLayer;
import com.base.lib.api.bean.test.TestConfigBean.TestParam;
import com.base.lib.api.bean.test.TestGroup;
import com.base.lib.api.bean.test.TestInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.Md5Util;
import com.base.lib.utils.RegexUtils;
import com.base.lib.utils.SpAbTestUtil;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.helper.text.StringHelper;
import app.util.AppUtils2;

public class AbTestConfigParser implements io.reactivex.functions.Consumer {
    public final Context context;

    /**
     * Only the context is kept; the manager argument is not stored.
     */
    public AbTestConfigParser(AbTestManager abTestManager, Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ArrayList<TestParam> params;
        String configJson = (String) obj;
        AppLog.d("config/test.json");
        // Gson returns null for empty input, and the check below treats that like a config without
        // params, so nothing is saved.
        TestConfig testConfig = (TestConfig) new Gson().fromJson(configJson, TestConfig.class);
        Context appContext = this.context;
        TestInfo testInfo = new TestInfo();
        testInfo.tags = new HashMap<>();
        testInfo.data = new HashMap();
        if (testConfig != null && (params = testConfig.params) != null) {
            String versionName = AppUtils.getVersionName(appContext);
            if (TextUtils.isEmpty(versionName)) {
                versionName = null;
            } else {
                // Pad each numeric part to three digits so versions compare as strings
                StringBuilder sb = new StringBuilder();
                for (String part : versionName.split("\\.")) {
                    // Parts the pattern rejects add nothing to the padded string. For example,
                    // "1.10.3" becomes "001" + "010" + "003" = "001010003", while a part of 100 or
                    // more, such as 123, is appended unpadded.
                    if (RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", part)) {
                        int parseInt = Integer.parseInt(part);
                        if (parseInt < 10) {
                            sb.append("00");
                        } else if (parseInt < 100) {
                            sb.append("0");
                        }
                        sb.append(parseInt);
                    }
                }
                versionName = sb.toString();
            }
            ArrayList<TestParam> candidates = new ArrayList<>();
            Iterator<TestParam> it = params.iterator();
            while (it.hasNext()) {
                TestParam param = it.next();
                Boundary boundary = param.boundary;
                // Params without a boundary are skipped. version_num is compared as a string
                // against the padded app version, so it must use the same three-digit form:
                // "001002000" sorts before "001010003", so a param needing 1.2.0 passes on 1.10.3.
                if (boundary != null && boundary.version_num.compareTo(versionName) <= 0) {
                    String deviceCountryCode = DeviceUtil.getDeviceCountryCode(appContext);
                    ArrayList<String> countries = param.boundary.country;
                    // A null country list excludes the param and an empty list allows every
                    // country; otherwise the upper-cased device country code must be in the list.
                    if (countries == null || (!countries.isEmpty() && !countries.contains(deviceCountryCode.toUpperCase()))) {
                        continue;
                    }
                    candidates.add(param);
                }
            }
            ArrayList<TestParam> targets = new ArrayList<>();
            Iterator<TestParam> candidateIterator = candidates.iterator();
            // This loop runs once per candidate, so a key with several candidates has its
            // selection added to targets once for each of them.
            while (candidateIterator.hasNext()) {
                TestParam current = candidateIterator.next();
                ArrayList<TestParam> sameVersion = new ArrayList<>();
                String key = current.key;
                // The first non-empty version_num for this key always replaces the empty starting
                // value.
                String maxVersion = "";
                for (TestParam other : candidates) {
                    if (key.equals(other.key) && other.boundary.version_num.compareTo(maxVersion) > 0) {
                        maxVersion = other.boundary.version_num;
                    }
                }
                Iterator<TestParam> versionIterator = candidates.iterator();
                while (versionIterator.hasNext()) {
                    TestParam param = versionIterator.next();
                    // Matches on key and version, so only this key's params at its highest version
                    // are included.
                    if (key.equals(param.key) && param.boundary.version_num.equals(maxVersion)) {
                        sameVersion.add(param);
                    }
                }
                if (sameVersion.size() <= 1) {
                    targets.addAll(sameVersion);
                } else {
                    // Prefer the params restricted to the fewest countries
                    Iterator<TestParam> sizeIterator = sameVersion.iterator();
                    // 100000 is only a starting value above any expected country size. For
                    // example, with sizes 1 and 2 at the same version only the size-1 param is
                    // kept, and params tied at the minimum are all kept.
                    int minCountrySize = 100000;
                    while (sizeIterator.hasNext()) {
                        TestParam param = sizeIterator.next();
                        if (key.equals(param.key) && param.boundary.getCountrySize() < minCountrySize) {
                            minCountrySize = param.boundary.getCountrySize();
                        }
                    }
                    Iterator<TestParam> selectIterator = sameVersion.iterator();
                    while (selectIterator.hasNext()) {
                        TestParam param = selectIterator.next();
                        if (param.boundary.getCountrySize() == minCountrySize) {
                            targets.add(param);
                        }
                    }
                }
            }
            AppLog.d("目标param = " + targets);
            Iterator<TestParam> targetIterator = targets.iterator();
            while (targetIterator.hasNext()) {
                TestParam param = targetIterator.next();
                // The hash depends only on the layer id and the device uuid, so a device keeps the
                // same bucket on every run, and params that share a layer share a bucket.
                String md5 = Md5Util.md5(param.layer_id + BaseApplication.uuid);
                // Bucket 0..99 derived from the layer id and the device uuid
                int bucketIndex = new BigInteger(md5.substring(16), 16).mod(new BigInteger("100")).intValue();
                String tag = "";
                // An expired param gets no tag and falls through to the first group below.
                if (param.expired == null) {
                    Iterator<TestLayer> layerIterator = testConfig.layers.iterator();
                    while (layerIterator.hasNext()) {
                        TestLayer layer = layerIterator.next();
                        if (layer.id.equals(param.layer_id)) {
                            // Only the first layer with this id is used
                            if (!layer.buckets.isEmpty() && layer.buckets.size() > bucketIndex) {
                                tag = layer.buckets.get(bucketIndex);
                            }
                            break;
                        }
                    }
                }
                // When a tag is found but no group carries it, data gets no entry for this key,
                // although the tag is still recorded below.
                if (!TextUtils.isEmpty(tag)) {
                    Iterator<TestGroup> groupIterator = param.value.iterator();
                    while (groupIterator.hasNext()) {
                        TestGroup testGroup = groupIterator.next();
                        if (testGroup.tag.equals(tag)) {
                            testInfo.data.put(param.key, testGroup.value);
                            break;
                        }
                    }
                } else {
                    // Without a tag, the first group's value is the default, and a param with no
                    // groups adds nothing to data.
                    ArrayList<TestGroup> groups = param.value;
                    if (groups != null && groups.size() > 0) {
                        TestGroup testGroup2 = param.value.get(0);
                        testInfo.data.put(param.key, testGroup2.value);
                    }
                }
                StringBuilder dataLog = StringHelper.newBuilderWithString("data ==  = ");
                dataLog.append(testInfo.data);
                AppLog.d(dataLog.toString());
                // tags maps each tag to the keys assigned to it, and untagged keys do not appear.
                if (!TextUtils.isEmpty(tag)) {
                    ArrayList<String> tagKeys = testInfo.tags.get(tag);
                    if (tagKeys == null) {
                        tagKeys = new ArrayList<>();
                    }
                    tagKeys.add(param.key);
                    testInfo.tags.put(tag, tagKeys);
                }
                StringBuilder tagsLog = StringHelper.newBuilderWithString("data ==  = ");
                tagsLog.append(testInfo.tags);
                AppLog.d(tagsLog.toString());
            }
            // Writing the same JSON under both keys makes AbTestFirstRunCheck report false from
            // then on and makes the local result current at once.
            String json = com.alibaba.fastjson.JSON.toJSONString(testInfo);
            if (!TextUtils.isEmpty(json)) {
                SpAbTestUtil.getInstance().putString("sp_latest_ab_test_key", json);
                SpAbTestUtil.getInstance().putString("sp_curr_ab_test_key", json);
                AppLog.d("本地计算数据为：" + json);
                // Inverts tags into key-to-tag for saveTagMap, and a key listed under two tags
                // keeps the one iterated last. With no tags, saveTagMap is not called and the
                // earlier saved map stays.
                HashMap<String, String> hashMap = new HashMap<>();
                HashMap<String, ArrayList<String>> tags = testInfo.tags;
                if (tags != null && tags.size() > 0) {
                    Iterator<Map.Entry<String, ArrayList<String>>> entryIterator = testInfo.tags.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, ArrayList<String>> entry = entryIterator.next();
                        Iterator<String> keyIterator = entry.getValue().iterator();
                        while (keyIterator.hasNext()) {
                            hashMap.put(keyIterator.next(), entry.getKey());
                        }
                    }
                    AppUtils2.saveTagMap(hashMap);
                }
            }
        }
    }
}
