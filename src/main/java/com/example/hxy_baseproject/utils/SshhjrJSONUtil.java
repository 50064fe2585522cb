/*
 * Converts objects and maps to JSON text with fastjson, and parses JSON text back into a Map. Both
 * serializers use the static config built once at class initialization and share one feature list.
 * json2Map reads decimal numbers as BigDecimal.
 */
package com.example.hxy_baseproject.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.util.Date;
import java.util.Map;

/**
 * 
 *@Description： JSON数据转换的工具类
 */

public class SshhjrJSONUtil {

    private static SerializeConfig config;

    static {
        config = new SerializeConfig();
        // Date values then serialize as strings in this pattern instead of millisecond numbers.
        config.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss"));
    }

    //把对象转换成json字符串
    public static String object2Json(Object object) {
        // SortField orders output fields by name. WriteMapNullValue keeps null fields as null.
        // WriteNonStringKeyAsString quotes non-string map keys, so the key 1 becomes "1".
        return JSON.toJSONString(object,
                config,
                SerializerFeature.WriteDateUseDateFormat,//对日期进行定义格式
                SerializerFeature.WriteMapNullValue,//是否输出值为null的字段
                SerializerFeature.NotWriteDefaultValue,//不输出默认值
                SerializerFeature.SortField,//对字段进行排序
                SerializerFeature.WriteNonStringKeyAsString//int->string
        );

    }

    //将map转换成json字符串
    public static String map2Json(Map<String, ? extends Object> map) {

        // Uses the same config and features as object2Json, so dates and key order come out the
        // same way.
        return JSON.toJSONString(map,
                config,
                SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.NotWriteDefaultValue,
                SerializerFeature.SortField,
                SerializerFeature.WriteNonStringKeyAsString
        );
    }

    //把json字符串转换成map对象
    public static Map json2Map(String jsonString) {
        // UseBigDecimal parses decimals as BigDecimal rather than double, so 0.1 keeps its exact
        // digits. The raw Map carries no key or value types.
        return JSON.parseObject(jsonString, Map.class, Feature.UseBigDecimal);
    }

}
