/*
 * Static helpers that fold short, repeated call sequences into one call. They cover string
 * concatenation and StringBuilder appends, sending a built message to one of several SDK loggers,
 * building Bundles and maps, setting up Glide image requests and wheel pickers, and small
 * arithmetic. The class has no fields, so the helpers share no state and can be called in any
 * order. Many builder helpers both change the StringBuilder they are given and return its whole
 * current text. The caller's builder therefore keeps growing from one call to the next, and the
 * returned string includes everything appended before.
 */
package app.helper.text;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.parser.JSONLexer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.adcolony.sdk.e0_2;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.mediation.g;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.base.lib.GlideRequest;
import com.base.lib.GlideRequests;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ProductsBean;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.contrarywind.view.WheelView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzez;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.protobuf.BinaryWriter;
import com.ironsource.mediationsdk.adunit.events.d;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.utils.Logger;
import com.mbridge.msdk.c.f;
import com.mbridge.msdk.foundation.controller.b;
import com.mbridge.msdk.foundation.same.report.s_2;
import com.mbridge.msdk.foundation.tools.aa;
import com.mbridge.msdk.foundation.tools.af;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.data.model.BelnoNorBean;
import app.event.GoldChangedEvent;
import app.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public class StringHelper {
    /**
     * Integer.toHexString uses lowercase digits and treats the int as unsigned: 255 appends "ff"
     * and -1 appends "ffffffff". The return value is the whole builder text, not only the hex
     * digits.
     */
    public static String appendHex(int value, StringBuilder sb) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    /**
     * Builds a second request for the boxed value through Glide.with(context) and attaches it as
     * the thumbnail of glideRequest. into(view) then starts both requests, and the thumbnail fills
     * the view until the main image arrives.
     */
    public static void loadThumbnail(Context context, Integer value, GlideRequest glideRequest, ImageView view) {
        GlideRequest thumbnail = glideRequest.thumbnail(Glide.with(context).load(value));
        thumbnail.into(view);
    }

    /**
     * The leading space lets the label follow text already in the builder. The full builder text
     * is returned.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private: the same label from its public getters
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * The label text comes from the view's own context, so it uses that context's locale and
     * configuration. An id with no string resource makes getString throw
     * Resources.NotFoundException.
     */
    public static void setWheelLabelFromResource(View view, int id, WheelView wheelView) {
        wheelView.setLabel(view.getContext().getString(id));
    }

    /**
     * Appends whatever source.info() returns at the moment of the call and returns the builder's
     * full text.
     */
    public static String appendResult(JSONLexer source, StringBuilder sb) {
        sb.append(source.info());
        return sb.toString();
    }

    /**
     * Appends in a fixed order: the text from g.d(wrapper), then message, then the Bundle's
     * toString. The whole builder text then goes to logger.g under tag. The builder keeps all of
     * this text after the call.
     */
    public static void reportBundleAppended(g wrapper, StringBuilder sb, String message, Bundle bundle, x_2 logger, String tag) {
        sb.append(g.d(wrapper));
        sb.append(message);
        sb.append(bundle);
        logger.g(tag, sb.toString());
    }

    /**
     * Java string concatenation: ("code=", 5) gives "code=5", and a null message gives "null5".
     */
    public static String concatStringInt(String message, int value) {
        return message + value;
    }

    public static void appendAdFormatLabel(MaxAdFormat maxAdFormat, StringBuilder sb, String message) {
        sb.append(maxAdFormat.getLabel());
        sb.append(message);
    }

    public static String concatStringIntString(String message, int value, String message2) {
        return message + value + message2;
    }

    /**
     * Chains zzay() and zzd() before passing message to zza. logMeasurementInfo and
     * logMeasurementError differ from this only in that middle accessor.
     */
    public static void logMeasurementDebug(zzfy measurementService, String message) {
        measurementService.zzay().zzd().zza(message);
    }

    public static String concatStringIntStringInt(String message, int value, String message2, int value2) {
        return message + value + message2 + value2;
    }

    public static void logMeasurementInfo(zzfy measurementService, String message) {
        measurementService.zzay().zzj().zza(message);
    }

    /**
     * String.valueOf turns a null message into "null", so null counts as 4 characters. ("abc", 2)
     * returns 5.
     */
    public static int sumLengthAndInt(String message, int value) {
        return String.valueOf(message).length() + value;
    }

    public static void logMeasurementError(zzfy measurementService, String message) {
        measurementService.zzay().zzk().zza(message);
    }

    public static String concatStringLong(String message, long value) {
        return message + value;
    }

    // Writes the length of everything written since startPosition, then the field tag.
    public static void writeLengthPrefixedTag(BinaryWriter binaryWriter, int startPosition, int fieldNumber, int wireType) {
        // The difference is taken before the varint is written, so the length does not count its
        // own bytes. For example, startPosition 10 with 25 bytes written so far writes 15.
        binaryWriter.writeVarint32(binaryWriter.getTotalBytesWritten() - startPosition);
        binaryWriter.writeTag(fieldNumber, wireType);
    }

    public static String concatStringLongString(String message, long value, String message2) {
        return message + value + message2;
    }

    /**
     * The rule's anchor id is the hash of the suffix starting at beginIndex: ("id_abc", 3) uses
     * "abc".hashCode(). RelativeLayout matches rule anchors by view id, so the rule only takes
     * effect if a sibling has that same hash as its id. A beginIndex past the string's length
     * throws StringIndexOutOfBoundsException.
     */
    public static void addRuleWithHash(String message, int beginIndex, RelativeLayout.LayoutParams layoutParams, int verb) {
        layoutParams.addRule(verb, message.substring(beginIndex).hashCode());
    }

    public static String concatStringUri(String message, Uri uri) {
        return message + uri;
    }

    /**
     * Hands message and throwable to zzcbn.zzh, then returns a new empty RemoteException for the
     * caller to throw. The throwable is not attached to it as a cause.
     */
    public static RemoteException logRemoteError(String message, Throwable throwable) {
        zzcbn.zzh(message, throwable);
        return new RemoteException();
    }

    public static String concatFragment(String message, Fragment fragment, String str) {
        return message + fragment + str;
    }

    /**
     * The tag comes last in the parameter list and the code is joined to message before logging.
     * ("failed: ", 3, "T") logs "failed: 3" under "T". The four sibling *WarnWithCode/InfoWithCode
     * helpers below keep this same argument order.
     */
    public static void logAndroidWarnWithCode(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    public static String concatObject(String message, Object obj) {
        return message + obj;
    }

    public static void logApplovinWarnWithCode(String message, int value, String tag) {
        q_2.h(tag, message + value);
    }

    /**
     * Calling toString on a String returns that same string, so the result matches concatObject.
     */
    public static String concatObjectToString(String message, Object obj) {
        return (message + obj).toString();
    }

    /**
     * The full class name is needed because the import of android.util.Log already claims the
     * simple name Log.
     */
    public static void logExoWarnWithCode(String message, int value, String tag) {
        com.google.android.exoplayer2.util.Log.w(tag, message + value);
    }

    public static String concatStrings(String message, String separator) {
        return message + separator;
    }

    public static void logGmsWarnWithCode(String message, int value, String tag) {
        zzez.zzf(tag, message + value);
    }

    public static String concatThreeStrings(String part, String separator, String suffix) {
        return part + separator + suffix;
    }

    public static void logMbridgeInfoWithCode(String message, int value, String tag) {
        aa.a(tag, message + value);
    }

    public static String concatFourStrings(String part1, String part2, String part3, String part4) {
        return part1 + part2 + part3 + part4;
    }

    /**
     * Joins message and part2 and sends the result to logger.f, whereas reportBundleAppended uses
     * logger.g.
     */
    public static void reportConcatenatedPair(String message, String part2, x_2 logger, String tag) {
        logger.f(tag, message + part2);
    }

    public static String concatFiveStrings(String prefix, String part1, String part2, String part3, String suffix) {
        return prefix + part1 + part2 + part3 + suffix;
    }

    public static void logVerboseConcat(String tag, String separator, IronLog ironLog) {
        ironLog.verbose(tag + separator);
    }

    /**
     * Overflow wraps silently in int arithmetic. For example, "a".hashCode() is 97, so ("a", 1,
     * 31) gives (97 + 1) * 31 = 3038.
     */
    public static int combineHash(String message, int offset, int multiplier) {
        return (message.hashCode() + offset) * multiplier;
    }

    /**
     * Builds a fresh one-entry Bundle on every call, with message as the key and value as its
     * string. The Bundle is logged under the event name.
     */
    public static void putBundleAndSend(String message, String value, AnalyticsTracker analyticsTracker, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(message, value);
        analyticsTracker.logEvent(event, bundle);
    }

    /**
     * ("x" in builder, 5, ',') leaves the builder as "x5," and returns that text.
     */
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Here the last parameter, prefix, is the log tag, and the first two strings form the message.
     */
    public static void logAndroidWarnConcat(String tag, String separator, String prefix) {
        Log.w(prefix, tag + separator);
    }

    public static String appendIntString(StringBuilder sb, int value, String message) {
        sb.append(value);
        sb.append(message);
        return sb.toString();
    }

    public static void logApplovinWarnConcat(String tag, String separator, String prefix) {
        q_2.h(prefix, tag + separator);
    }

    public static String appendLongString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Creates a new e0_2.a, calls a(message) on it and returns what that call returns.
     */
    public static e0_2.a newAdRequestBuilder(String message) {
        return new e0_2.a().a(message);
    }

    public static String appendStringChar(StringBuilder sb, String message, char ch) {
        sb.append(message);
        sb.append(ch);
        return sb.toString();
    }

    public static void logExoWarnConcat(String tag, String separator, String prefix) {
        com.google.android.exoplayer2.util.Log.w(prefix, tag + separator);
    }

    public static String appendTwoStrings(StringBuilder sb, String message, String message2) {
        sb.append(message);
        sb.append(message2);
        return sb.toString();
    }

    public static void logMbridgeInfoConcat(String tag, String separator, String prefix) {
        aa.a(prefix, tag + separator);
    }

    public static String appendStringsAndInt(StringBuilder sb, String message, String message2, int value) {
        sb.append(message);
        sb.append(message2);
        sb.append(value);
        return sb.toString();
    }

    public static void reportTripleConcat(String part1, String part2, String part3, x_2 logger, String tag) {
        logger.f(tag, part1 + part2 + part3);
    }

    public static String appendThreeStrings(StringBuilder sb, String message, String message2, String message3) {
        sb.append(message);
        sb.append(message2);
        sb.append(message3);
        return sb.toString();
    }

    public static void logInfoConcat(String tag, String separator, String message, String tag2) {
        Logger.i(tag2, tag + separator + message);
    }

    public static String appendFourStrings(StringBuilder sb, String message, String message2, String message3, String message4) {
        sb.append(message);
        sb.append(message2);
        sb.append(message3);
        sb.append(message4);
        return sb.toString();
    }

    public static void logMbridgeDebugError(String tag, Throwable throwable, String str) {
        aa.d(str, tag + throwable);
    }

    /**
     * Shifts by offset, scales, then adds base: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    public static String appendBoolChar(StringBuilder sb, boolean flag, char ch) {
        sb.append(flag);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * The TextView shows the whole builder text, including anything appended before this call.
     */
    public static void setTextAppended(StringBuilder sb, int value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    /**
     * Passes the result of b.d().g() together with value to af.b and returns that int.
     */
    public static int dpToPixels(float value) {
        return af.b(b.d().g(), value);
    }

    // Formats with the first count arguments and checks the result is not null.
    public static String formatAndLog(Object[] args, int count, String format, String expression) {
        // Arrays.copyOf trims the array to the first count arguments, or pads it with nulls when
        // count is larger. With format "%s-%s", args {"a","b","c"} and count 2, the result is
        // "a-b". A negative count throws NegativeArraySizeException. String.format applies the
        // default locale, and expression is only the label Intrinsics uses if the check fails.
        String formatStr = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatStr, expression);
        return formatStr;
    }

    public static void logAppLogAppended(StringBuilder sb, int value, String tag) {
        sb.append(value);
        AppLog.d(tag, sb.toString());
    }

    /**
     * Calls a twice in a row, message first and then message2, on the same new e0_2.a. Each a call
     * returns an e0_2.a, which allows the chain.
     */
    public static e0_2.a buildAdRequestPair(String message, String message2) {
        return new e0_2.a().a(message).a(message2);
    }

    /**
     * Reads the wall clock through a new Date, so the value can jump when the device time changes.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * Returns nothing, so the caller reads the builder afterwards. (1, "x", 2, "y") appends
     * "1x2y".
     */
    public static void appendMixedValues(StringBuilder sb, int value, String message, int value2, String message2) {
        sb.append(value);
        sb.append(message);
        sb.append(value2);
        sb.append(message2);
    }

    public static void appendStringCharString(StringBuilder sb, String message, char ch, String message2) {
        sb.append(message);
        sb.append(ch);
        sb.append(message2);
    }

    /**
     * append(char) adds the character itself. Passing a char to new StringBuilder(...) instead
     * would pick the int constructor and only set the capacity.
     */
    public static StringBuilder newBuilderWithChar(char ch) {
        return new StringBuilder().append(ch);
    }

    public static void setTextWithIntString(StringBuilder sb, int value, String message, TextView textView) {
        sb.append(value);
        sb.append(message);
        textView.setText(sb.toString());
    }

    public static void logAdManagerAdapter(StringBuilder sb, String message, GoogleAdManagerMediationAdapter googleAdManagerMediationAdapter) {
        sb.append(message);
        googleAdManagerMediationAdapter.log(sb.toString());
    }

    /**
     * capacity only sets the initial buffer size. The builder still grows if the four strings are
     * longer.
     */
    public static StringBuilder newBuilderFourStrings(int capacity, String message, String message2, String message3, String message4) {
        return new StringBuilder(capacity).append(message).append(message2).append(message3).append(message4);
    }

    public static void reportAdListener(StringBuilder sb, MaxAdListener maxAdListener, x_2 logger, String tag) {
        sb.append(maxAdListener);
        logger.f(tag, sb.toString());
    }

    public static void logMediationAdapter(StringBuilder sb, String message, GoogleMediationAdapter googleMediationAdapter) {
        sb.append(message);
        googleMediationAdapter.log(sb.toString());
    }

    public static StringBuilder newBuilderWithString(String message) {
        return new StringBuilder().append(message);
    }

    /**
     * The IronLog message is the whole builder text after both strings are appended, not only the
     * two new parts.
     */
    public static void logIronVerbose(StringBuilder sb, String message, String message2, IronLog ironLog) {
        sb.append(message);
        sb.append(message2);
        ironLog.verbose(sb.toString());
    }

    public static StringBuilder newBuilderStringIntString(String message, int value, String message2) {
        return new StringBuilder().append(message).append(value).append(message2);
    }

    public static void appendFourToBuilder(StringBuilder sb, String message, String message2, String message3, String message4) {
        sb.append(message);
        sb.append(message2);
        sb.append(message3);
        sb.append(message4);
    }

    public static StringBuilder newBuilderStringIntStringIntString(String message, int value, String message2, int value2, String message3) {
        return new StringBuilder().append(message).append(value).append(message2).append(value2).append(message3);
    }

    /**
     * A throwable with no message appends "null". The message parameter is passed as the tag, and
     * the builder text is the logged body.
     */
    public static void logErrorMessage(Throwable throwable, StringBuilder sb, String message) {
        sb.append(throwable.getMessage());
        aa.a(message, sb.toString());
    }

    public static StringBuilder newBuilderStringLongString(String message, long value, String message2) {
        return new StringBuilder().append(message).append(value).append(message2);
    }

    /**
     * Posts a new GoldChangedEvent on the given bus, which delivers it to subscribers registered
     * for that event type. Nothing is registered with the bus here.
     */
    public static void attachDefaultHandler(org.greenrobot.eventbus.EventBus eventBus) {
        eventBus.post(new GoldChangedEvent());
    }

    public static StringBuilder newBuilderTwoStrings(String message, String message2) {
        return new StringBuilder().append(message).append(message2);
    }

    /**
     * The preference key is the builder's existing text followed by the current time in the given
     * pattern. With a pattern of day precision the key changes each day, so a value stored on an
     * earlier day is not found and flag comes back instead. The builder keeps the appended time.
     */
    public static boolean getBooleanByDate(SimpleDateFormat simpleDateFormat, StringBuilder sb, SpUtil spUtil, boolean flag) {
        sb.append(TimeUtils.getNowString(simpleDateFormat));
        return spUtil.getBoolean(sb.toString(), flag);
    }

    public static StringBuilder newBuilderThreeStrings(String message, String message2, String str) {
        return new StringBuilder().append(message).append(message2).append(str);
    }

    /**
     * Reads the whole file at the image's finished path into memory and returns FileUtil.decrypt's
     * result for those bytes.
     */
    public static byte[] decryptImageBytes(ImageInfo imageInfo) {
        return FileUtil.decrypt(FileUtil.fileToBytes(imageInfo.getFinishedImgPath()));
    }

    public static StringBuilder newBuilderFiveStrings(String message, String message2, String message3, String message4, String message5) {
        return new StringBuilder().append(message).append(message2).append(message3).append(message4).append(message5);
    }

    /**
     * Converts value into milliseconds before passing it on: 5 with SECONDS becomes 5000.
     * TimeUnit.toMillis clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
     */
    public static com.applovin.impl.sdk.c.b createDurationTimer(TimeUnit timeUnit, long value, String str) {
        return com.applovin.impl.sdk.c.b.d(str, timeUnit.toMillis(value));
    }

    /**
     * Copies the whole text of sb, after value and str are appended, into stringBuffer. It then
     * returns a new builder that starts with message, and sb keeps its text.
     */
    public static StringBuilder appendAndBuffer(StringBuilder sb, int value, String str, StringBuffer stringBuffer, String message) {
        sb.append(value);
        sb.append(str);
        stringBuffer.append(sb.toString());
        return new StringBuilder().append(message);
    }

    /**
     * value is the model passed to load(Integer), and the placeholder resource shows until that
     * load finishes.
     */
    public static GlideRequest loadWithPlaceholder(int value, GlideRequests glideRequests, int placeholderId) {
        return glideRequests.load(value).placeholder(placeholderId);
    }

    public static Bundle newBundleWithString(String str, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(str, message);
        return bundle;
    }

    /**
     * Adds the given bean and returns a new empty ProductsBean for the caller to fill as the next
     * item. The list itself is untyped.
     */
    public static ProductsBean addProduct(ArrayList arrayList, ProductsBean productsBean) {
        arrayList.add(productsBean);
        return new ProductsBean();
    }

    public static StringBuilder appendToBuilders(StringBuilder sb, int value, StringBuilder sb2, String message) {
        sb.append(value);
        sb2.append(sb.toString());
        return new StringBuilder().append(message);
    }

    /**
     * Reads a strong binder at the parcel's current position and recycles the parcel, so the
     * caller must not touch the parcel afterwards. asInterface returns null when the binder read
     * is null.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static StringBuilder appendToBufferAndNew(StringBuilder sb, String message, String message2, StringBuffer stringBuffer, String message3) {
        sb.append(message);
        sb.append(message2);
        stringBuffer.append(sb.toString());
        return new StringBuilder().append(message3);
    }

    public static FieldDescriptor buildProtoField(int id, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(id).build()).build();
    }

    public static StringBuilder appendToBuilderNew(StringBuilder sb, String message, StringBuilder sb2, String message2) {
        sb.append(message);
        sb2.append(sb.toString());
        return new StringBuilder().append(message2);
    }

    public static com.mbridge.msdk.c.e loadMbridgeAdConfig(f settings) {
        return settings.b(b.d().h());
    }

    /**
     * The map is untyped and holds exactly one entry.
     */
    public static HashMap newHashMapPair(String message, String message2) {
        HashMap hashMap = new HashMap();
        hashMap.put(message, message2);
        return hashMap;
    }

    public static s_2 buildReportRequest(String message) {
        return new s_2.a(message).a();
    }

    /**
     * Adds a BelnoNorBean built from the four ints in argument order to an untyped list.
     * addBelnoNorBean does the same with a typed list.
     */
    public static void addPairToList(int first, int second, int third, int fourth, List list) {
        list.add(new BelnoNorBean(first, second, third, fourth));
    }

    /**
     * Calls zzh.zzh with the command's name(), value and the list before reading the element. An
     * index outside the list throws IndexOutOfBoundsException.
     */
    public static Object getFromMeasurementList(zzbl command, int value, List list, int index) {
        zzh.zzh(command.name(), value, list);
        return list.get(index);
    }

    /**
     * Replaces any earlier adapter, so the wheel then offers the numbers from min to max.
     */
    public static void setAdapterWithCounts(int min, int max, WheelView wheelView) {
        wheelView.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(min, max));
    }

    public static String concatIntString(int value, String message) {
        return value + message;
    }

    /**
     * Keyed by event name, so a second call for the same event replaces the earlier counts.
     */
    public static void putEventCounts(int first, int second, Map map, com.ironsource.mediationsdk.adunit.events.b eventName) {
        d.a entry = new d.a(first, second);
        map.put(eventName, entry);
    }

    /**
     * The multiplication can overflow before the division, and the division truncates toward zero.
     * (7, 3, 4, 1) gives 21 / 4 = 5, plus 1 is 6. A divisor of 0 throws ArithmeticException.
     */
    public static int computeIntFormula(int value, int multiplier, int divisor, int remainder) {
        return (value * multiplier) / divisor + remainder;
    }

    /**
     * start and end must lie within the builder's length, or setSpan throws
     * IndexOutOfBoundsException. flags sets how the span reacts to text inserted at its edges.
     */
    public static void setStyleSpan(int style, SpannableStringBuilder ssb, int start, int end, int flags) {
        ssb.setSpan(new StyleSpan(style), start, end, flags);
    }

    public static String buildStringWithIntCapacity(int capacity, String message, int value) {
        return new StringBuilder(capacity).append(message).append(value).toString();
    }

    /**
     * Works like loadThumbnail, but the thumbnail request comes from the given RequestManager
     * instead of a new Glide.with lookup.
     */
    public static void loadThumbnailFromInt(int value, RequestManager requestManager, GlideRequest glideRequest, ImageView view) {
        GlideRequest thumbnail = glideRequest.thumbnail(requestManager.load(Integer.valueOf(value)));
        thumbnail.into(view);
    }

    public static String buildStringWithCapacity(int capacity, String message, String message2) {
        return new StringBuilder(capacity).append(message).append(message2).toString();
    }

    /**
     * Each value comes before its key, and the values are boxed to Integer. If two keys are equal,
     * the later put wins.
     */
    public static void putFourIntsInMap(int value1, HashMap map, String k1, int value2, String k2, int value3, String k3, int value4, String k4) {
        map.put(k1, value1);
        map.put(k2, value2);
        map.put(k3, value3);
        map.put(k4, value4);
    }

    public static String buildStringFourCapacity(int capacity, String message, String message2, String message3) {
        return new StringBuilder(capacity).append(message).append(message2).append(message3).toString();
    }

    /**
     * If message3 equals message, the second putString overwrites the first and the Bundle holds
     * one entry.
     */
    public static Bundle newBundleTwoPairs(String message, String message2, String message3, String message4) {
        Bundle bundle = new Bundle();
        bundle.putString(message, message2);
        bundle.putString(message3, message4);
        return bundle;
    }

    public static String buildStringFiveCapacity(int capacity, String message, String message2, String message3, String message4) {
        return new StringBuilder(capacity).append(message).append(message2).append(message3).append(message4).toString();
    }

    /**
     * The three animators in the with calls start at the same moment as oa1. The set is only
     * configured here, so the caller still has to call start.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ObjectAnimator oa1, ObjectAnimator oa2, ObjectAnimator oa3, ObjectAnimator oa4) {
        animatorSet.play(oa1).with(oa2).with(oa3).with(oa4);
    }

    /**
     * Constructor arguments go in the order given: type, rewardCount, iconRes, weight.
     */
    public static void addBelnoNorBean(int type, int rewardCount, int iconRes, int weight, java.util.List<app.data.model.BelnoNorBean> prizes) {
        prizes.add(new app.data.model.BelnoNorBean(type, rewardCount, iconRes, weight));
    }
}
