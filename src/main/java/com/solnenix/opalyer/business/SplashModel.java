/*
 * Wraps the HTTP calls for configuration, login code, token, order creation, order query and
 * purchase reporting. getCfgInfo must run first: it fills the OrgConfigPath URL fields that every
 * other method reads. Each request method builds a parameter map and adds a sign value, made by
 * LSign.getFileMD5 from a fixed-order key=value string plus a suffix. It then sends the request
 * and parses a JSON reply in which status 1 means success. Every exception is caught and printed,
 * so callers get null, an unfilled array or 2 instead of an exception.
 */
package com.solnenix.opalyer.business;

import android.text.TextUtils;

import com.solnenix.opalyer.network.data.DParamValue;
import com.solnenix.opalyer.network.data.UrlParam;
import com.solnenix.opalyer.network.orgokhttp.webfac.DefaultHttp;
import com.solnenix.opalyer.rbrs.utils.DeviceUtils;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.opalyer.rbrs.utils.TimeUtils;
import com.solnenix.opalyer.root.orglog.OLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.box.logical.LSign;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashModel {
    private String TAG = "SplashModel";

    /**
     * Returns "OK" only when the reply parsed and every listed key was present; a missing key
     * throws partway through, leaving the earlier OrgConfigPath fields already updated and
     * returning null.
     */
    public String getCfgInfo() {
       // Sent empty, so the config request carries no parameters.
       HashMap<String, String> baseParams = new HashMap<String, String>();
        String reString = null;
        try {
            String respone = new DefaultHttp().createGet()
                    .url(OrgConfigPath.orgBaseUrl)
                    .setParam(baseParams).getResultSynBeString();
            JSONObject responseOBJ = new JSONObject(respone);
            OrgConfigPath.pathGenerate = responseOBJ.getString("create_order");
            OrgConfigPath.pathGetCode = responseOBJ.getString("get_code");
            OrgConfigPath.pathGetUserATs = responseOBJ.getString("get_token_and_ts");
            OrgConfigPath.pathNotify = responseOBJ.getString("android_huantv_callback");
            OrgConfigPath.pathQueryOrder = responseOBJ.getString("get_goods_report");
            OLog.d("-------SplashModel----getCfgInfo", "pathNotify  " + OrgConfigPath.pathNotify);
            OrgConfigPath.PayCallback = responseOBJ.getString("android_google_callback");
            reString = "OK";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reString;
    }


    /**
     * Returns the data.code string when status is 1; otherwise it returns null.
     */
    public String getCode(String gameuid,String channel_id) {
        // Whole seconds from the millisecond value; this one variable feeds both the time
        // parameter and the signed string, so they always agree.
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> baseParamsAdd = new ArrayList<>();
        // Passed through setExpress, apart from the signed map, so it is not covered by the sign.
        baseParamsAdd.add(new DParamValue("alone","android"));
        String reString = null;
        HashMap<String, String> baseParams = new HashMap<String, String>();
        baseParams.put("uid", gameuid);
        baseParams.put("time", time+"");
        baseParams.put("channel_id", channel_id);
        baseParams.put("game_id", "778227");
        StringBuffer sbBuffer=new StringBuffer();
        // Keys appear in alphabetical order and must match the sent values exactly; for example
        // uid 42, channel 7, time 1000 gives channel_id=7&game_id=778227&time=1000&uid=42 before
        // the suffix. source, plat_name and paltform are added later and are not signed.
        sbBuffer.append("channel_id="+channel_id+"&game_id=778227&time="+time+"&uid="+gameuid);
        sbBuffer.append("SIGN_SALT_PLACEHOLDER");
        String signOfMd5= LSign.getFileMD5(sbBuffer.toString());
        baseParams.put("source","google_play");
        baseParams.put("plat_name","google_play");
        baseParams.put("paltform","2");
        try {
            baseParams.put("sign", signOfMd5);
            String respone = new DefaultHttp().createPostEncrypt()
                    .url(OrgConfigPath.pathGetCode)
                    .setExpress(UrlParam.getHashValues(baseParamsAdd))
                    .setParam(baseParams).getResultSynBeString();
            OLog.i("------SplashModel--getCode---"," getCode "+respone);
            JSONObject responseOBJ = new JSONObject(respone);
            // getInt throws when status is missing, which lands in the catch and returns null.
            int status = responseOBJ.getInt("status");
            if (status == 1) {
                JSONObject dataOBJ = responseOBJ.getJSONObject("data");
                reString = dataOBJ.getString("code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reString;
    }

    /**
     * Returns {token, ts} on status 1, otherwise null; getGenerateOrder and sendServerNotry take
     * these two values separately.
     */
    public String[] getUserATs(String channelID) {
        String[] reString = null;
        long time = TimeUtils.getCurTimeMills() / 1000;
        // Left empty, unlike the lists in getCode and getGenerateOrder that carry alone=android.
        List<DParamValue> baseParamsAdd = new ArrayList<>();
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("channel_id", channelID);
        baseParams.put("game_id", "778227");
        baseParams.put("time", time + "");
        StringBuffer sb = new StringBuffer();
        // The signed string covers all three sent parameters, in alphabetical key order.
        sb.append("channel_id=" + channelID + "&game_id=778227&time=" + time);
        sb.append("SIGN_SALT_PLACEHOLDER");
        String signOfMd5 = LSign.getFileMD5(sb.toString());
        baseParams.put("sign", signOfMd5);
        try {
            String respone = new DefaultHttp().createGet()
                    .url(OrgConfigPath.pathGetUserATs)
                    .setExpress(UrlParam.getHashValues(baseParamsAdd))
                    .setParam(baseParams).getResultSynBeString();
            OLog.i("------SplashModel--getUserATs---"," getUserATs "+respone);
            JSONObject responseOBJ = new JSONObject(respone);
            int status = responseOBJ.getInt("status");
            if (status == 1) {
                JSONObject dataOBJ = responseOBJ.getJSONObject("data");
                String token = dataOBJ.getString("token");
                String ts = dataOBJ.getString("ts");
                reString=new String[]{token,ts};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reString;
    }

    /**
     * Creates an order from the code, token and ts returned by getCode and getUserATs; goods_id is
     * fixed at 9999 both in the map and in the signed string.
     */
    public String[] getGenerateOrder(String code,String token,String channel_id,String ts,String goodNum) {
        List<DParamValue> baseParamsAdd = new ArrayList<>();
        baseParamsAdd.add(new DParamValue("alone","android"));
        HashMap<String, String> baseParams = new HashMap<String, String>();
        baseParams.put("ts", ""+ts);
        baseParams.put("token", token);
        baseParams.put("code", code);
        baseParams.put("game_id", "778227");
        baseParams.put("goods_id", "9999");
        baseParams.put("goods_num",goodNum);
        baseParams.put("channel_id", channel_id);
        baseParams.put("channel_type","2");
        StringBuffer sb = new StringBuffer();

        // Keys are appended alphabetically with ts last, mirroring the sent map; for example
        // channel 7, code abc, goods 3, token t, ts 5 gives
        // channel_id=7&channel_type=2&code=abc&game_id=778227&goods_id=9999&goods_num=3&token=t&ts=5&
        // and then the suffix.
        sb.append("channel_id=" + channel_id);
        sb.append("&channel_type=2");
        sb.append("&code=" + code);
        sb.append("&game_id=778227");
        sb.append("&goods_id=9999");
        sb.append("&goods_num=" + goodNum);
        sb.append("&token=" + token);
        sb.append("&ts=" + ts+"&AUTH_KEY_PLACEHOLDER");
        String signOfMd5 = LSign.getFileMD5(sb.toString());
        // ip_addr is added after the signed string is built, so it is sent but not signed.
        baseParams.put("ip_addr", DeviceUtils.getdeviceId());
        baseParams.put("sign", signOfMd5);
        // Always three entries: order, price, goods name; left null on failure
        String[] reArray = new String[3];

        try {
          String rs = new DefaultHttp().createPostEncrypt()
                  .url(OrgConfigPath.pathGenerate)
                  .setExpress(UrlParam.getHashValues(baseParamsAdd))
                  .setParam(baseParams)
                  .getResultSynBeString();
            JSONObject responseOBJ = new JSONObject(rs);
            OLog.i("--------SplashModel--getGenerateOrder---","----getGenerateOrder "+responseOBJ);
            int status=responseOBJ.getInt("status");
            if (status==1){
                // Slots fill in order, so a reply missing price still leaves the order in slot 0
                // with the rest null.
                JSONObject dataOBJ=responseOBJ.getJSONObject("data");
                reArray[0]=dataOBJ.getString("order");
                reArray[1]=dataOBJ.getString("price");
                reArray[2]=dataOBJ.getString("goods_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reArray;
    }

    /**
     * Returns the first element of the data array as an integer string; it returns null on
     * failure, on a status other than 1, or on empty text.
     */
    public String quertOrder(String uuid,String channel_id) {
        String reString = null;
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("uid", uuid);
        baseParams.put("plat_id", channel_id);
        baseParams.put("goods_id", "1");
        baseParams.put("gindex", "778227");
        // The same four values go both into the signed map and into the express list, unlike the
        // other calls.
        List<DParamValue> baseParamsAdd = new ArrayList<>();
        baseParamsAdd.add(new DParamValue("uid",uuid));
        baseParamsAdd.add(new DParamValue("plat_id",channel_id));
        baseParamsAdd.add(new DParamValue("goods_id","1"));
        baseParamsAdd.add(new DParamValue("gindex","778227"));
        StringBuffer sb=new StringBuffer();
        // Key order here is uid, plat_id, goods_id, gindex, which is not alphabetical, and
        // goods_id is 1 rather than the 9999 used elsewhere.
        sb.append("uid="+uuid+"&plat_id="+channel_id+"&goods_id=1&gindex=778227");
        sb.append("SIGN_SALT_PLACEHOLDER");
        String signofMd5 = LSign.getFileMD5(sb.toString());
        try {
            baseParams.put("sign", signofMd5);
            String respone=new DefaultHttp().createGet()
                    .url(OrgConfigPath.pathQueryOrder)
                    .setExpress(UrlParam.getHashValues(baseParamsAdd))
                    .setParam(baseParams)
                    .getResultSynBeString();
            JSONObject responseOBJ=new JSONObject(respone);
            int status=responseOBJ.getInt("status");
            if (status==1){
                JSONArray dataArr=responseOBJ.getJSONArray("data");
                String moneyText=dataArr.getString(0);
                if (!TextUtils.isEmpty(moneyText)){
                    // Parsing through int rejects text such as 9.99, which throws and yields null,
                    // and normalises "007" to "7".
                    int money=Integer.valueOf(moneyText);
                    reString=String.valueOf(money);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reString;
    }

    /***
     * 上报Google订单结果
     *
     * */
    public int sendServerNotry(String code,String token,String channel_id,String ts,String uuid,String cgOrder,String googleOrder,int jiage,String googID) {
        // The signed order is token, ts, gindex, cg_order_id, trade_no, ext, plat_id, coin_num,
        // code; goods_id, channel_type and total_fee are sent but not signed.
        StringBuffer sb2 = new StringBuffer();
        sb2.append("token=" + token
                + "&ts=" + ts
                + "&gindex=778227");
        sb2.append("&cg_order_id="
                + cgOrder+"&trade_no="+googleOrder+"&ext="+uuid
        +"&plat_id="+channel_id+"&coin_num="+jiage/100+"&code="+code);
        sb2.append("SIGN_SALT_PLACEHOLDER");
        String signTwo = LSign.getFileMD5(sb2.toString());
        HashMap<String, String> baseParams2 = new HashMap<String, String>();
        baseParams2.put("token", token);
        baseParams2.put("ts", ts+"");
        baseParams2.put("gindex", "778227");
        baseParams2.put("cg_order_id", cgOrder);
        baseParams2.put("trade_no", googleOrder);
        baseParams2.put("ext",uuid);
        baseParams2.put("plat_id", channel_id);
        // Integer division: a jiage of 499 gives coin_num 4, both here and in the signed string,
        // while total_fee below keeps 499.
        baseParams2.put("coin_num", jiage/100+"");
        baseParams2.put("code", code);
        baseParams2.put("sign", signTwo);
        baseParams2.put("goods_id", "9999");
        baseParams2.put("channel_type", "2");
        baseParams2.put("total_fee",jiage+"");
        // Only status 1 returns 1; any other status, a request error or an unparsable reply all
        // fall through to the failure log and return 2.
        int status=0;
        try {
            String response =   new DefaultHttp().createGet()
                    .url(OrgConfigPath.PayCallback)
                    .setParam(baseParams2).getResultSynBeString();
            JSONObject responseOBJ=new JSONObject(response);
            status=responseOBJ.getInt("status");
            if (status==1){
                OLog.d("DSDS","购买上报成功");
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OLog.d("DSDS","购买上报失败");
        return 2;
    }
}
