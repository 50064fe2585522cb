// Backend replacement for tests and local runs: the state and the handlers of the staff backend.
// The state is the seed JSON (staff-server-seed.json) held in memory; every list is built from it,
// filtered and paged by the parameters sent, and every action changes it. staff/login issues a
// token, every other call that sends one is checked against it. SMS captchas and door/gate
// commands are printed on the console (the SMS gateway and the door controllers are devices).
package com.garvoto.homestead.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garvoto.homestead.server.StaffServer.Fail;
import com.garvoto.homestead.server.StaffServer.Raw;
import com.garvoto.homestead.server.StaffServer.Req;
import com.garvoto.homestead.server.StaffServer.Upload;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.garvoto.homestead.server.StaffServer.ok;

/**
 * Serves the staff app's HTTP routes from one mutable JSON document. The constructor registers one
 * lambda or method per route with StaffServer. Each handler reads its parameters through Req,
 * usually resolves the caller with me(), and then reads or changes the arrays of db in place.
 * Replies are ok envelopes, with flat for the returnValue family, nested where data is itself a
 * success/message object, or Raw bytes; refusals are thrown as Fail. Tokens, captchas and uploaded
 * bytes are kept in separate maps, not in db, and the helpers at the end give every handler the
 * same lookup and default rules.
 */
final class Backend {

    private static final String FACE_LOW = "com.garvoto.error.face_score_low";
    /**
     * Indexed by a work order's numeric status. Slot 0 is empty so that the values 1 to 7 index
     * directly, and statusText reports anything outside that range as unknown. The handlers move
     * an order from 1 (confirm) to 2, from 1 or 2 (dispatch) to 3, and from 3 or 7 to 4;
     * cancelWork sets 6.
     */
    private static final String[] WORK_STATUS = {"", "待确认", "待分配", "已分配", "待用户确认", "已完成", "已关闭", "业主复核"};
    /**
     * Used instead of WORK_STATUS for estate applications (type_flag "estate"). estateDispose
     * moves a pending application (1) to 2, 3 or 4.
     */
    private static final String[] ESTATE_STATUS = {"", "待审核", "审核通过", "审核驳回", "关闭申请"};
    /**
     * deviceList looks up the output array by each device's kind, so every device kind in the seed
     * must be one of these names.
     */
    private static final String[] DEVICE_KINDS = {"deviceList", "yunDeviceList", "smallDeviceList", "huaDeviceList", "hikDeviceList"};

    /**
     * This is the seed object itself, not a copy. Every handler changes it in place, so changes
     * last as long as this instance.
     */
    private final JsonObject db;
    /**
     * Entries never expire. Only forgetPassword removes them, and it removes every token of that
     * staff member at once.
     */
    private final Map<String, Integer> tokens = new HashMap<>();      // token -> staff_id
    /**
     * The value keeps the code and the expiry together. For example, "004217 90000" holds code
     * 004217, valid until the millisecond clock passes 90000. forgetPassword splits it at the
     * space.
     */
    private final Map<String, String> captchas = new HashMap<>();     // phone -> code + " " + expiry ms
    private final Map<String, byte[]> files = new HashMap<>();        // "files/..." -> stored upload
    private final Random random = new Random();
    /**
     * The strict pattern. It is used for every timestamp written, and for expire_time edits and
     * listsInfo's createTime.
     */
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Accepts one-digit fields. inRange uses it so that record filters can send times without zero
     * padding.
     */
    private final SimpleDateFormat loose = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.CHINA);
    /**
     * sameDay parses both sides with this pattern and compares the results. Any time of day after
     * the date is ignored, because DateFormat.parse(String) does not need to read the whole text.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);

    /**
     * Loads the seed images first, so that their bytes are in files before any route can ask for
     * them. It then binds every route to a handler on this instance.
     */
    Backend(StaffServer s, JsonObject seed) throws IOException {
        db = seed;
        // the seed faces' images: plain placeholders in resources/files, beside the seed
        for (JsonObject f : list("faces")) {
            // The leading slash makes the classpath lookup absolute. A face_image of files/a.jpg
            // is read from the resource /files/a.jpg and stored under files/a.jpg.
            try (InputStream in = Backend.class.getResourceAsStream("/" + str(f, "face_image"))) {
                files.put(str(f, "face_image"), StaffServer.readAll(in));
            }
        }
        // login, account, version
        s.on("POST staff/login", this::login);
        s.on("GET staff/account/info", r -> ok("ok", one("info", userInfo(me(r)))));
        // The boolean is staffOnly. On this route no token is checked, but the phone must belong
        // to a staff account; on the next route the caller must be logged in, and any well-formed
        // phone is accepted.
        s.on("POST system/app/send_captcha", r -> sendCaptcha(r, true));
        s.on("POST staff/system/send_captcha", r -> sendCaptcha(r, false));
        s.on("POST staff/password/forget", this::forgetPassword);
        s.on("POST staff/account/modify", this::modifyStatus);
        s.on("GET staff/system/version", r -> ok("ok", db.get("version").deepCopy()));
        // work orders
        s.on("GET staff/work/list", this::workList);
        s.on("GET staff/work/staff_list", this::staffList);
        s.on("GET staff/work/details", this::workDetails);
        s.on("POST staff/work/feedback_dispose", this::disposeWork);
        s.on("POST staff/work/cancel", this::cancelWork);
        s.on("POST staff/work/estate_apply_dispose", this::estateDispose);
        // archived and reported are separate flags. A work order can carry both, and each can be
        // set once.
        s.on("POST api/employee/recordAndArchive", r -> markWork(r, "archived", "记录存档"));
        s.on("POST api/employee/reportToManager", r -> markWork(r, "reported", "上报经理"));
        s.on("POST api/employee/getListsInfo", this::listsInfo);
        s.on("POST api/employee/dealLists", this::dealLists);
        // announcements
        s.on("POST api/employee/getStaffComnoticeList", this::notices);
        s.on("POST api/employee/addComnotice", this::addNotice);
        s.on("POST api/employee/deleteComnotice", this::deleteNotice);
        // faces
        s.on("GET staff/face/face_list", r -> faceList(r, "staff"));
        s.on("GET staff/face/owner_face_list", r -> faceList(r, "owner"));
        s.on("GET staff/face/temp_face_list", r -> faceList(r, "temp"));
        s.on("DELETE staff/face/delete", this::deleteFace);
        s.on("POST staff/face/set_expire_date", r -> editFace(r, "expire_time"));
        s.on("POST staff/face/update_status", r -> editFace(r, "status"));
        s.on("POST staff/face/confirm", r -> editFace(r, "confirmed"));
        s.on("POST staff/face/update_face", this::updateFace);
        s.on("POST api/staff/uploadStaffFace", r -> uploadFace(r, "staff"));
        s.on("POST api/device/uploadHighQualityStaffFace", r -> uploadFace(r, "staff"));
        s.on("POST api/staff/uploadOwnerFace", r -> uploadFace(r, "owner"));
        s.on("POST api/staff/uploadTempFace", r -> uploadFace(r, "temp"));
        s.on("GET staff/community/list", this::communityList);
        s.on("GET staff/community/house_struct", this::houseStruct);
        // doors and gates
        s.on("GET staff/device/device_list", this::deviceList);
        s.on("GET staff/device/open_door", this::openDoor);
        s.on("GET mobile/staff/getLprDeviceList", this::gateList);
        s.on("POST mobile/staff/openLprDevice", this::openGate);
        // The wildcard routes read the rest of r.path themselves; see machines and openMachine.
        s.on("GET v1/community/*", this::machines);
        s.on("GET v1/open/*", this::openMachine);
        // community posts and IM
        s.on("POST api/employee/getPostsList", this::posts);
        s.on("POST api/employee/addPostsPraise", this::praisePost);
        s.on("POST api/employee/deletePosts", this::deletePost);
        s.on("POST api/employee/addPosts", this::addPost);
        s.on("POST api/employee/addPostsReply", this::addReply);
        s.on("POST api/employee/getOwnerInfo", this::ownerInfo);
        // charts, registration, records, upload and help
        s.on("POST api/employee/getReportForm", this::reportForm);
        s.on("POST staff/system/commit_info", this::commitOwner);
        s.on("GET staff/record/list", this::recordList);
        s.on("POST api/employee/getStaffForRecordList", this::staffForRecords);
        s.on("POST api/employee/getBuildrepairRecordList", this::repairRecords);
        // flat adds the db array itself, not a copy, so these category lists are the live seed
        // data.
        s.on("POST api/property/getBuildRepairCategoryList", r -> flat(db.getAsJsonArray("repair_categories")));
        s.on("POST api/property/getComplainCategoryList", r -> flat(db.getAsJsonArray("complain_categories")));
        s.on("POST api/service/getServiceItemList", r -> flat(db.getAsJsonArray("service_items")));
        s.on("POST api/employee/getServiceRecordList", this::serviceRecords);
        s.on("POST api/employee/getQrcodeRecordList", this::scanRecords);
        s.on("GET staff/owner/list", this::ownerList);
        s.on("POST api/qrcode/scan", this::scan);
        s.on("POST upload/media", this::uploadMedia);
        s.on("POST activity/suggest", this::suggest);
        // Every stored file is labelled image/jpeg, including uploads from uploadMedia whatever
        // their real type.
        s.on("GET files/*", r -> {
            byte[] b = files.get(r.path);
            if (b == null) throw new Fail(404, 404, "文件不存在");
            return new Raw("image/jpeg", b);
        });
    }

    // ---------------------------------------------------------------- login and account

    private Object login(Req r) {
        // The account and the password are compared as plain strings.
        JsonObject staff = find("staff", "account", r.need("account"));
        // An unknown account and a wrong password give the same answer: an ok envelope whose
        // nested data has success false and code 1, not a Fail.
        if (staff == null || !str(staff, "password").equals(r.p("password"))) {
            return ok("ok", nested(false, "账号或密码错误"));
        }
        // A random UUID with its dashes removed, so 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(staff, "staff_id"));
        JsonObject data = nested(true, "登录成功");
        data.addProperty("token", token);
        // the IM stand-in connects as the user its token names: the account, as IM user ids are
        data.addProperty("rongyun_token", str(staff, "account"));
        data.addProperty("expiry_time", 30); // minutes, the window that disposeWork gives an order
        JsonObject profile = pick(staff, "account", "icon", "staff_number", "username", "status", "job_id");
        profile.addProperty("id", num(staff, "staff_id"));
        // The first entry of cids is treated as the staff member's home community here, and also
        // in addNotice, addPost and uploadFace.
        int cid = num(staff.getAsJsonArray("cids").get(0));
        profile.addProperty("community_id", cid);
        profile.addProperty("community_name", communityName(cid));
        data.add("profile", profile);
        return ok("登录成功", data);
    }

    /** The staff member whose token the call carries; a missing or unknown token is refused. */
    private JsonObject me(Req r) {
        // A missing token and an unknown token both fail the lookup. me() is what gates most
        // handlers; the routes that never call it need no login.
        Integer id = tokens.get(r.p("token"));
        if (id == null) throw new Fail(401, "登录已失效，请重新登录");
        // The id is turned back into text because find compares by string, and str gives the text
        // of a numeric field (5 becomes "5").
        return find("staff", "staff_id", String.valueOf(id));
    }

    private JsonObject userInfo(JsonObject staff) {
        // pick copies only the keys that exist, so a staff record without job_text simply lacks it
        // in the reply.
        JsonObject info = pick(staff, "username", "status", "job_text");
        info.addProperty("staff_icon", str(staff, "icon"));
        info.addProperty("staff_id", num(staff, "staff_id"));
        info.addProperty("phone", str(staff, "account"));
        info.addProperty("status_text", num(staff, "status") == 1 ? "工作中" : "休息中");
        info.add("statistics", statistics(staff));
        return info;
    }

    /**
     * Tallies the work orders assigned to this staff member, skipping estate applications.
     * Statuses 3 and 7 count as undisposed, 4 as disposed and 5 and up as finished. Statuses 1 and
     * 2 are not counted in any of them.
     */
    private JsonObject statistics(JsonObject staff) {
        int undisposed = 0, disposed = 0, finished = 0, stars = 0, rated = 0;
        for (JsonObject w : list("works")) {
            if (num(w, "staff_id") != num(staff, "staff_id") || isEstate(w)) continue;
            int st = num(w, "status");
            if (st == 3 || st == 7) undisposed++;
            else if (st == 4) disposed++;
            else if (st >= 5) finished++;
            // Only orders with a comment object are rated. Orders without one do not lower the
            // grade.
            if (w.get("comment") != null && w.get("comment").isJsonObject()) {
                stars += rating(w.getAsJsonObject("comment"));
                rated++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("undisposedCount", undisposed);
        o.addProperty("disposedCount", disposed);
        o.addProperty("finishedCount", finished);
        // The divisor treats 15, three stars of five, as full marks. For example, two rated orders
        // with totals of 15 and 12 give 27 * 100 / 30 = 90, so "90%". With no ratings the grade is
        // "100%".
        o.addProperty("grade", (rated == 0 ? 100 : Math.round(stars * 100f / (rated * 15))) + "%");
        return o;
    }

    private Object sendCaptcha(Req r, boolean staffOnly) {
        if (!staffOnly) me(r);
        String phone = r.need("phone");
        // Eleven digits beginning with 1. Anything else is refused before a code is made.
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        if (staffOnly && find("staff", "account", phone) == null) throw new Fail(1, "该手机号未注册");
        // Six digits, zero-padded: a draw of 4217 becomes "004217".
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        // Five minutes from now. A new request for the same phone overwrites the earlier code.
        captchas.put(phone, code + " " + (System.currentTimeMillis() + 5 * 60 * 1000));
        System.out.println("[SMS gateway] to " + phone + ": 验证码 " + code + "，5分钟内有效");
        return ok("验证码已发送", null);
    }

    private Object forgetPassword(Req r) {
        String phone = r.need("phone"), password = r.need("password");
        String saved = captchas.get(phone);
        // The code is matched together with the space after it. Otherwise a prefix of the real
        // code, such as "0042" for "004217", would also pass.
        if (saved == null || !saved.startsWith(r.need("captcha") + " ")
                || Long.parseLong(saved.substring(saved.indexOf(' ') + 1)) < System.currentTimeMillis()) {
            // The captcha is checked before the password rules and before the account lookup. It
            // is removed only on success, so a refused password leaves the code usable until it
            // expires.
            throw new Fail(1, "验证码错误或已过期");
        }
        if (!password.equals(r.p("re_password"))) throw new Fail(1, "两次输入的密码不一致");
        if (password.length() < 6) throw new Fail(1, "密码至少6位");
        JsonObject staff = find("staff", "account", phone);
        if (staff == null) throw new Fail(1, "该手机号未注册");
        staff.addProperty("password", password);
        captchas.remove(phone);
        // Ends every open session of this staff member, so old tokens stop working after the
        // reset.
        tokens.values().removeIf(id -> id == num(staff, "staff_id"));
        return ok("密码已重置", null);
    }

    private Object modifyStatus(Req r) {
        JsonObject staff = me(r);
        String status = r.need("status");
        // Only "0" (resting) and "1" (working) are accepted. The reply's message text follows the
        // stored value.
        if (!status.equals("0") && !status.equals("1")) throw new Fail(1, "状态不正确");
        staff.addProperty("status", Integer.parseInt(status));
        return ok("ok", nested(true, num(staff, "status") == 1 ? "已切换为工作中" : "已切换为休息中"));
    }

    // ---------------------------------------------------------------- work orders

    private static boolean isWorker(JsonObject staff) {
        int job = num(staff, "job_id");
        return job == 3 || job == 4 || job == 5;
    }

    private static boolean isEstate(JsonObject w) {
        return "estate".equals(str(w, "type_flag"));
    }

    /**
     * Chooses which list tab an order falls under. Estate applications are undisposed only while
     * pending (1). For a worker, 3 and 7 are undisposed, 4 is disposed and everything else is
     * finished. For other staff, 1, 2 and 7 are undisposed and everything else is disposed. For
     * example, an order in status 3 is disposed for a manager but undisposed for its worker.
     */
    private String bucket(JsonObject w, boolean worker) {
        int st = num(w, "status");
        if (isEstate(w)) return st == 1 ? "undisposed" : "disposed";
        if (worker) return st == 3 || st == 7 ? "undisposed" : st == 4 ? "disposed" : "finished";
        return st == 1 || st == 2 || st == 7 ? "undisposed" : "disposed";
    }

    private Object workList(Req r) {
        JsonObject me = me(r);
        boolean worker = isWorker(me);
        String dispose = r.need("dispose");
        JsonArray out = new JsonArray();
        // Newest first. Sorting the create_time strings works because the zero-padded yyyy-MM-dd
        // HH:mm:ss text sorts in time order.
        for (JsonObject w : sorted(list("works"), "create_time")) {
            // Orders outside the caller's communities are always skipped. Workers also skip estate
            // applications and orders assigned to someone else.
            if (!mine(me, w) || worker && (isEstate(w) || num(w, "staff_id") != num(me, "staff_id"))) continue;
            // dispose must equal one of bucket's names exactly; any other value gives an empty
            // list.
            if (bucket(w, worker).equals(dispose)) out.add(card(w));
        }
        return ok("ok", one("list", out));
    }

    private JsonObject card(JsonObject w) {
        JsonObject c = pick(w, "id", "type_flag", "status", "contact_username", "contact_phone", "address",
                "head_photo", "create_time", "expire_time");
        c.addProperty("type_text", typeText(w));
        c.addProperty("status_text", statusText(w));
        c.addProperty("community_name", communityName(num(w, "cid")));
        return c;
    }

    /**
     * Anything other than complain or repair, estate applications included, is labelled as a
     * review.
     */
    private static String typeText(JsonObject w) {
        switch (str(w, "type_flag")) {
            case "complain": return "投诉";
            case "repair": return "报修";
            default: return "审核";
        }
    }

    private static String statusText(JsonObject w) {
        String[] texts = isEstate(w) ? ESTATE_STATUS : WORK_STATUS;
        int st = num(w, "status");
        return st > 0 && st < texts.length ? texts[st] : "未知";
    }

    private Object staffList(Req r) {
        me(r);
        // Both filters are optional, and the list is not limited to the caller's own communities.
        String cid = r.p("community_id"), job = r.p("staff_job");
        JsonArray out = new JsonArray();
        for (JsonObject st : list("staff")) {
            if (!cid.isEmpty() && !inCommunity(st, r.num("community_id", -1))) continue;
            if (!job.isEmpty() && !job.equals(str(st, "job_id"))) continue;
            // userInfo also computes statistics, so each staff entry carries its own counts and
            // grade, at the cost of a pass over all works per entry.
            JsonObject o = userInfo(st);
            o.add("icon", st.get("icon"));
            o.add("staff_number", st.get("staff_number"));
            o.add("job_id", st.get("job_id"));
            out.add(o);
        }
        return ok("ok", one("list", out));
    }

    private JsonObject work(String field, String value) {
        JsonObject w = find("works", field, value);
        if (w == null) throw new Fail(1, "工单不存在");
        return w;
    }

    private Object workDetails(Req r) {
        me(r);
        JsonObject w = work("id", r.need("id")), d;
        // Estate applications and normal orders reply with different shapes. An estate application
        // sends username, phone and tips; a normal order sends contact_name and its media, trace
        // and comment.
        if (isEstate(w)) {
            d = pick(w, "id", "status", "tips", "address", "create_time");
            d.add("username", w.get("contact_username"));
            d.add("phone", w.get("contact_phone"));
        } else {
            d = pick(w, "id", "number", "status", "contact_phone", "address", "content", "create_time",
                    "image", "video", "voice", "trace", "comment");
            d.add("contact_name", w.get("contact_username"));
        }
        d.addProperty("type_flag", str(w, "type_flag"));
        d.addProperty("status_text", statusText(w));
        d.addProperty("community_name", communityName(num(w, "cid")));
        return ok("ok", one("details", d));
    }

    private void trace(JsonObject w, String content) {
        JsonObject t = new JsonObject();
        t.addProperty("content", content);
        t.addProperty("create_time", time.format(new Date()));
        // The trace array is created on first use, so seed orders without one still accept
        // entries.
        if (!w.has("trace")) w.add("trace", new JsonArray());
        w.getAsJsonArray("trace").add(t);
    }

    private Object disposeWork(Req r) {
        JsonObject me = me(r);
        JsonObject w = work("id", r.need("id"));
        int st = num(w, "status");
        String action = r.need("status");
        // Estate applications are refused here before any action is matched; they go through
        // estateDispose.
        if (isEstate(w)) throw new Fail(1, "审核类工单请在审核页处理");
        // Confirming starts a 30-minute window, in epoch milliseconds, which matches the
        // expiry_time that login reports.
        if ("confirm".equals(action) && st == 1) {
            w.addProperty("status", 2);
            w.addProperty("expire_time", System.currentTimeMillis() + 30 * 60 * 1000L);
            trace(w, str(me, "username") + "确认了工单");
        } else if ("dispatch".equals(action) && (st == 1 || st == 2)) {
            JsonObject to = find("staff", "staff_id", r.need("staff_id"));
            if (to == null) throw new Fail(1, "员工不存在");
            w.addProperty("status", 3);
            w.addProperty("staff_id", num(to, "staff_id"));
            w.addProperty("expire_time", 0);
            trace(w, str(me, "username") + "派单给" + str(to, "username"));
        } else if ("finish".equals(action) && (st == 3 || st == 7)) {
            w.addProperty("status", 4);
            trace(w, str(me, "username") + "处理完成，等待用户确认");
        } else {
            // Any other pairing of action and current status is refused, naming the current
            // status, and the order is left unchanged.
            throw new Fail(1, "工单当前为「" + statusText(w) + "」，不能执行该操作");
        }
        return ok("操作成功", null);
    }

    private Object cancelWork(Req r) {
        JsonObject me = me(r);
        // Looked up by its number field, not by id as the other work handlers do.
        JsonObject w = work("number", r.need("number"));
        // Estate applications and orders already in status 5 or 6 cannot be closed. Every other
        // status goes straight to 6.
        if (isEstate(w) || num(w, "status") == 5 || num(w, "status") == 6) throw new Fail(1, "该工单不能关闭");
        w.addProperty("status", 6);
        trace(w, str(me, "username") + "关闭了工单");
        return ok("工单已关闭", null);
    }

    private Object estateDispose(Req r) {
        JsonObject me = me(r);
        JsonObject w = work("id", r.need("id"));
        // Only an estate application that is still pending can be handled, so a second decision is
        // refused.
        if (!isEstate(w) || num(w, "status") != 1) throw new Fail(1, "该申请已处理");
        String action = r.need("status"), message;
        if ("pass".equals(action)) {
            // Passing registers the applicant as the owner of the house, creating the owner if the
            // phone is new. See register.
            register(str(w, "contact_phone"), str(w, "contact_username"), num(w, "cid"), num(w, "house_id"));
            w.addProperty("status", 2);
            message = "审核通过";
        } else if ("no_pass".equals(action)) {
            w.addProperty("tips", r.need("tips"));
            w.addProperty("status", 3);
            message = "已驳回";
        } else if ("close".equals(action)) {
            w.addProperty("status", 4);
            message = "申请已关闭";
        } else {
            // An unknown action is thrown before staff_id is written, so the application stays
            // untouched.
            throw new Fail(1, "不支持的操作");
        }
        // Records which staff member decided, for each of pass, reject and close.
        w.addProperty("staff_id", num(me, "staff_id"));
        return ok(message, null);
    }

    private Object markWork(Req r, String flag, String what) {
        JsonObject me = me(r);
        JsonObject w = work("id", r.need("listId"));
        // A repeat call answers inside an ok envelope with nested success false, not with a Fail.
        if (w.has(flag)) return ok("ok", nested(false, "该工单已" + what));
        // The flag's value is the time it was set.
        w.addProperty(flag, time.format(new Date()));
        trace(w, str(me, "username") + what);
        return ok("ok", nested(true, what + "成功"));
    }

    private Object listsInfo(Req r) {
        me(r);
        JsonObject w = work("id", r.need("listId"));
        JsonObject head = new JsonObject();
        head.addProperty("title", typeText(w));
        // ifhide is sent as JSON null when the order has none, so the key is always present.
        head.add("ifhide", w.has("ifhide") ? w.get("ifhide") : JsonNull.INSTANCE);
        head.add("imgAddress", w.get("head_photo"));
        head.add("userName", w.get("contact_username"));
        head.add("phone", w.get("contact_phone"));
        head.add("address", w.get("address"));
        // create_time is turned into epoch milliseconds; unparseable text gives 0.
        head.addProperty("createTime", millis(str(w, "create_time")));
        JsonObject body = new JsonObject();
        body.addProperty("comName", communityName(num(w, "cid")));
        body.addProperty("reason", str(w, "content"));
        // Each media array is sent as one comma-separated string, and a missing array gives "".
        body.addProperty("imgAddress", join(w.getAsJsonArray("image")));
        body.addProperty("videoAddress", join(w.getAsJsonArray("video")));
        body.addProperty("audioAddress", join(w.getAsJsonArray("voice")));
        // This legacy shape has two one-element arrays: list holds the header and returnValue
        // holds the body.
        JsonObject o = ok("ok", null);
        o.add("list", one(head));
        o.add("returnValue", one(body));
        return o;
    }

    private Object dealLists(Req r) {
        JsonObject me = me(r);
        JsonObject w = work("id", r.need("listId"));
        // The same precondition as finish in disposeWork: only status 3 or 7 can move to 4. The
        // result text goes only into the trace.
        if (num(w, "status") != 3 && num(w, "status") != 7) throw new Fail(1, "工单当前为「" + statusText(w) + "」，不能处理");
        String result = r.need("result");
        w.addProperty("status", 4);
        trace(w, str(me, "username") + "：" + result);
        return ok("处理成功", null);
    }

    // ---------------------------------------------------------------- announcements

    private Object notices(Req r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject n : sorted(list("notices"), "publishTime")) {
            // With no comNo, a notice is kept when its community is one of the caller's. With a
            // comNo, only notices of exactly that community are kept, compared as text and without
            // a membership check.
            if (r.p("comNo").isEmpty() ? !inCommunity(me, num(n, "comNo")) : !r.p("comNo").equals(str(n, "comNo"))) continue;
            out.add(pick(n, "cid", "publishTime", "title", "content"));
        }
        return flat(out);
    }

    private Object addNotice(Req r) {
        JsonObject me = me(r);
        JsonObject n = new JsonObject();
        // In notices, cid is the notice's own id (largest plus one), while comNo holds the
        // community.
        n.addProperty("cid", nextId("notices", "cid"));
        // Defaults to the caller's first community when comNo is empty.
        n.addProperty("comNo", r.p("comNo").isEmpty() ? str(me.getAsJsonArray("cids").get(0)) : r.p("comNo"));
        n.addProperty("title", r.need("title"));
        n.addProperty("content", r.need("content"));
        n.addProperty("publishTime", time.format(new Date()));
        db.getAsJsonArray("notices").add(n);
        return ok("公告已发布", null);
    }

    private Object deleteNotice(Req r) {
        me(r);
        // remove throws when no notice has that cid, so deleting twice fails the second time.
        remove("notices", "cid", r.need("cid"));
        return ok("公告已删除", null);
    }

    // ---------------------------------------------------------------- faces

    private JsonObject face(String id) {
        JsonObject f = find("faces", "id", id);
        if (f == null) throw new Fail(1, "人脸不存在");
        return f;
    }

    private Object faceList(Req r, String kind) {
        JsonObject me = me(r);
        List<JsonObject> all = new ArrayList<>();
        // Keeps faces of the requested kind whose community is one of the caller's.
        for (JsonObject f : list("faces")) if (kind.equals(str(f, "kind")) && inCommunity(me, num(f, "cid"))) all.add(f);
        // By id descending. nextId only grows while the top id exists, so newer uploads come
        // first.
        all.sort(Comparator.comparingInt(f -> -num(f, "id")));
        JsonArray out = new JsonArray();
        // page is 1-based, with defaults of page 1 and 10 per page.
        for (JsonObject f : page(all, r.num("page", 1), r.num("limit", 10))) {
            JsonObject o = pick(f, "id", "identity_mark", "quality_score", "status", "expire_time", "create_time", "address");
            // An absolute http address is kept as it is. A relative path such as files/face-7.jpg
            // gets r.base in front.
            o.addProperty("face_image", str(f, "face_image").startsWith("http") ? str(f, "face_image") : r.base + str(f, "face_image"));
            o.addProperty("community_name", communityName(num(f, "cid")));
            out.add(o);
        }
        return ok("ok", one("list", out));
    }

    private Object deleteFace(Req r) {
        me(r);
        // face() throws first for an unknown id, so nothing is removed in that case. The image
        // bytes are dropped before the record.
        JsonObject f = face(r.need("id"));
        files.remove(str(f, "face_image"));
        remove("faces", "id", r.need("id"));
        return ok("人脸已删除", null);
    }

    private Object editFace(Req r, String field) {
        me(r);
        JsonObject f = face(r.need("id"));
        if ("expire_time".equals(field)) {
            try {
                // Parsing and formatting again stores the expiry in the strict pattern's form.
                // Text that does not parse is refused.
                f.addProperty(field, time.format(time.parse(r.need(field))));
            } catch (ParseException e) {
                throw new Fail(1, "有效期格式不正确");
            }
        } else if ("status".equals(field)) {
            // Only "1" or "2" is accepted, and then stored as a number.
            if (!r.need(field).matches("[12]")) throw new Fail(1, "状态不正确");
            f.addProperty(field, r.num(field, 1));
        } else {
            // The confirm route always stores true, whatever the request sends.
            f.addProperty(field, true);
        }
        return ok("ok", null);
    }

    private Object updateFace(Req r) {
        me(r);
        JsonObject f = face(r.need("face_id"));
        int cid = num(community(r.need("community_id")), "id");
        String type = r.need("face_type"), name = r.p("username");
        int house = r.num("house_id", 0);
        // Face type "2" turns the face into an owner's and registers that owner with the house, so
        // phone and username are then required. Any other type makes it temporary.
        if ("2".equals(type)) register(r.need("phone"), r.need("username"), cid, house);
        f.addProperty("kind", "2".equals(type) ? "owner" : "temp");
        f.addProperty("cid", cid);
        if (!name.isEmpty()) f.addProperty("identity_mark", name);   // a temporary update sends none
        // The phone is overwritten even when the request sends none.
        f.addProperty("phone", r.p("phone"));
        // Without a house_id the address is cleared to "".
        f.addProperty("address", house > 0 ? houseAddress(house) : "");
        return ok("人脸信息已更新", null);
    }

    private Object uploadFace(Req r, String kind) {
        JsonObject me = me(r);
        byte[] image = null;
        // The last part named imageFile wins. With none, image stays null, faceScore gives -1 and
        // the upload is refused below.
        for (Upload u : r.files) if ("imageFile".equals(u.name)) image = u.data;
        int score = faceScore(image);
        // Scores below 60 are refused with code 3333 and the FACE_LOW message key; nothing is
        // stored.
        if (score < 60) throw new Fail(3333, FACE_LOW);
        JsonObject f = new JsonObject();
        int id = nextId("faces", "id");
        f.addProperty("id", id);
        f.addProperty("kind", kind);
        f.addProperty("identity_mark", r.p("identityMark").isEmpty() ? str(me, "username") : r.p("identityMark"));
        f.addProperty("quality_score", score);
        f.addProperty("status", 1);
        // Temporary faces expire at the last second of today. Staff and owner faces get a null
        // expiry.
        f.add("expire_time", "temp".equals(kind)
                ? new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 23:59:59")
                : JsonNull.INSTANCE);
        f.addProperty("create_time", time.format(new Date()));
        f.addProperty("face_image", "files/face-" + id + ".jpg");
        // Staff faces go to the caller's first community. Owner and temporary faces need a
        // communityId that exists.
        f.addProperty("cid", "staff".equals(kind) ? num(me.getAsJsonArray("cids").get(0)) : num(community(r.need("communityId")), "id"));
        String address = "";
        if ("owner".equals(kind)) {
            // identityId is the owner's account_id. The address is taken from the estate whose
            // estate_id equals estateId, and stays "" when none matches.
            JsonObject owner = find("owners", "account_id", r.need("identityId"));
            if (owner == null) throw new Fail(1, "业主不存在");
            for (JsonElement e : owner.getAsJsonArray("estates")) {
                if (str(e.getAsJsonObject(), "estate_id").equals(r.p("estateId"))) address = houseAddress(num(e.getAsJsonObject(), "house_id"));
            }
            f.addProperty("owner_id", num(owner, "account_id"));
        }
        f.addProperty("address", address);
        // The bytes and the record are stored only after every check has passed, so a refused
        // upload leaves neither behind.
        files.put(str(f, "face_image"), image);
        db.getAsJsonArray("faces").add(f);
        JsonObject data = new JsonObject();
        data.addProperty("faceId", id);
        data.addProperty("faceQuality", score);
        return ok("人脸已上传", data);
    }

    /**
     * 0..100 from the decoded image: size (short side against 480 px), contrast (spread of the
     * luminance) and sharpness (mean neighbour difference). -1 for an empty, undecodable or tiny image.
     */
    static int faceScore(byte[] image) {
        BufferedImage img;
        try {
            img = image == null || image.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            img = null;
        }
        // The 64-pixel floor also guarantees that the sampling loops below run at least once, so n
        // is never 0 in the divisions.
        if (img == null || Math.min(img.getWidth(), img.getHeight()) < 64) return -1;
        // Samples about 200 points along the short side. For example, a 1000x800 image uses a step
        // of 4, and anything under 400 px uses every pixel.
        int step = Math.max(1, Math.min(img.getWidth(), img.getHeight()) / 200);
        double sum = 0, sq = 0, grad = 0;
        int n = 0;
        // Each loop stops one step before the edge, so the right and lower neighbours read for the
        // gradient stay inside the image.
        for (int y = 0; y + step < img.getHeight(); y += step) {
            for (int x = 0; x + step < img.getWidth(); x += step) {
                double l = luma(img.getRGB(x, y));
                sum += l;
                sq += l * l;
                // Each sample adds two differences, so the mean gradient can reach twice a single
                // neighbour difference.
                grad += Math.abs(l - luma(img.getRGB(x + step, y))) + Math.abs(l - luma(img.getRGB(x, y + step)));
                n++;
            }
        }
        double mean = sum / n, contrast = Math.sqrt(Math.max(0, sq / n - mean * mean));
        double size = Math.min(1, Math.min(img.getWidth(), img.getHeight()) / 480.0);
        // Size weighs 0.3, and contrast and sharpness 0.35 each. Contrast is full at a standard
        // deviation of 60, and sharpness at a mean gradient of 24. For example, a 480 px short
        // side (1.0), contrast 30 (0.5) and gradient 12 (0.5) give 100 * (0.3 + 0.175 + 0.175) =
        // 65, which passes the 60 needed by uploadFace.
        return (int) Math.round(100 * (0.3 * size + 0.35 * Math.min(1, contrast / 60) + 0.35 * Math.min(1, grad / n / 24)));
    }

    private static double luma(int rgb) {
        // The BT.601 luma weights over the red, green and blue bytes. The alpha byte is masked
        // away.
        return 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
    }

    private JsonObject community(String id) {
        JsonObject c = find("communities", "id", id);
        if (c == null) throw new Fail(1, "小区不存在");
        return c;
    }

    private Object communityList(Req r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        // Only communities listed in the caller's cids are returned, with id and name.
        for (JsonObject c : list("communities")) if (inCommunity(me, num(c, "id"))) out.add(pick(c, "id", "name"));
        return ok("ok", one("list", out));
    }

    private Object houseStruct(Req r) {
        me(r);
        // pid 0 asks for the top layer of the community's house tree.
        int cid = num(community(r.need("cid")), "id"), pid = r.num("pid", 0);
        JsonArray out = new JsonArray();
        for (JsonObject h : list("houses")) {
            if (num(h, "cid") != cid || num(h, "parent_id") != pid) continue;
            JsonObject o = pick(h, "id", "parent_id", "layer", "name", "describe");
            // A house is a parent when any house names it as parent_id. That check runs over every
            // community's houses, not only this one's.
            o.addProperty("if_parent", find("houses", "parent_id", str(h, "id")) != null ? 1 : 0);
            out.add(o);
        }
        return ok("ok", out);
    }

    // ---------------------------------------------------------------- doors and gates

    private Object deviceList(Req r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : list("communities")) {
            if (!inCommunity(me, num(c, "id"))) continue;
            JsonObject o = new JsonObject();
            o.add("community_name", c.get("name"));
            // Every kind array is created empty first, so the reply always carries all five keys.
            for (String kind : DEVICE_KINDS) o.add(kind, new JsonArray());
            for (JsonElement d : c.getAsJsonArray("devices")) {
                JsonObject dev = d.getAsJsonObject();
                o.getAsJsonArray(str(dev, "kind")).add(pick(dev, "id", "device_position", "status", "device_type"));
            }
            out.add(o);
        }
        return ok("ok", one("list", out));
    }

    /** The device (door, or gate when gates is true) with that id in the staff member's communities. */
    private JsonObject device(JsonObject me, String id, boolean gates, int http) {
        for (JsonObject c : list("communities")) {
            if (!inCommunity(me, num(c, "id"))) continue;
            for (JsonElement d : c.getAsJsonArray(gates ? "gates" : "devices")) {
                if (str(d.getAsJsonObject(), "id").equals(id) || str(d.getAsJsonObject(), "device_position").equals(id)) {
                    return d.getAsJsonObject();
                }
            }
        }
        throw new Fail(1, http, gates ? "车闸不存在" : "门禁设备不存在");
    }

    /**
     * Each command is kept in db's commands array and also printed, with extra appended after the
     * device id.
     */
    private void command(JsonObject me, String what, JsonObject device, String extra) {
        JsonObject c = new JsonObject();
        c.addProperty("time", time.format(new Date()));
        c.addProperty("staff", str(me, "account"));
        c.addProperty("command", what + " " + str(device, "id") + extra);
        db.getAsJsonArray("commands").add(c);
        System.out.println("[door controller] " + str(c, "time") + " " + str(c, "command") + " by " + str(c, "staff"));
    }

    private Object openDoor(Req r) {
        JsonObject me = me(r);
        JsonObject d = device(me, r.need("device_id"), false, 200);
        // A status of 1 means online. Any other status refuses to open the door.
        if (num(d, "status") != 1) throw new Fail(1, "设备离线，无法开门");
        // channel and device_type only go into the logged command text.
        command(me, "OPEN_DOOR", d, " channel=" + r.p("channel") + " type=" + r.p("device_type"));
        return ok("开门成功", null);
    }

    private Object gateList(Req r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : list("communities")) {
            if (!inCommunity(me, num(c, "id"))) continue;
            JsonObject o = new JsonObject();
            o.add("name", c.get("name"));
            // A deep copy, so a change to the reply does not reach the seed gates.
            o.add("deviceList", c.get("gates").deepCopy());
            out.add(o);
        }
        return ok("ok", out);
    }

    private Object openGate(Req r) {
        JsonObject me = me(r);
        JsonObject g = device(me, r.need("deviceId"), true, 200);
        // Gates use an isOnLine boolean, unlike doors, which use a numeric status.
        if (!g.get("isOnLine").getAsBoolean()) throw new Fail(1, "车闸离线，无法开闸");
        command(me, "OPEN_GATE", g, "");
        return ok("开闸成功", null);
    }

    /**
     * Needs no token and answers with a bare object, not an ok envelope, including the community's
     * door_password.
     */
    private Object machines(Req r) {
        // For example, "v1/community/12/machines" gives id "12". A path without the /machines
        // ending keeps its tail, and the endsWith check below then answers 404.
        String id = r.path.substring("v1/community/".length()).replaceFirst("/machines$", "");
        JsonObject c = find("communities", "id", id);
        if (c == null || !r.path.endsWith("/machines")) throw new Fail(404, 404, "小区不存在");
        JsonObject o = new JsonObject();
        o.add("password", c.get("door_password"));
        JsonArray machines = new JsonArray();
        for (JsonElement d : c.getAsJsonArray("devices")) machines.add(pick(d.getAsJsonObject(), "id", "device_position", "status"));
        o.add("machines", machines);
        return o;
    }

    private Object openMachine(Req r) {
        JsonObject me = me(r);
        // The rest of the path is the device id or position. 404 is used when it is not found and
        // 409 when it is offline, and success answers plain text.
        JsonObject d = device(me, r.path.substring("v1/open/".length()), false, 404);
        if (num(d, "status") != 1) throw new Fail(1, 409, "设备离线，无法开门");
        command(me, "OPEN_DOOR", d, "");
        return new Raw("text/plain; charset=utf-8", ("开门成功：" + str(d, "device_position")).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- community posts and IM

    private Object posts(Req r) {
        JsonObject me = me(r);
        // An account parameter lets the caller ask whose praise decides ppStatus; without one it
        // is the caller's own.
        String account = r.p("account").isEmpty() ? str(me, "account") : r.p("account");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : list("posts")) if (r.p("comNo").isEmpty() || r.p("comNo").equals(str(p, "comNo"))) all.add(p);
        // the app shows the badges and the praised icon for "0": pinned posts ("0") first, then newest
        all.sort(Comparator.comparing((JsonObject p) -> str(p, "isTop"))
                .thenComparing(Comparator.comparingLong((JsonObject p) -> p.get("gmtCreate").getAsLong()).reversed()));
        // Offset-based paging: startRow is a row index, not a page number.
        int from = r.num("startRow", 0), size = r.num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (JsonObject p : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            // Each post is deep-copied before the computed fields are added, so they never reach
            // db.
            JsonObject o = p.deepCopy();
            o.addProperty("ppStatus", praise(p, account) == null ? "1" : "0");
            o.addProperty("praiseCount", p.getAsJsonArray("postsPraiseList").size());
            o.addProperty("replayCount", p.getAsJsonArray("postsReplyList").size());
            o.addProperty("comName", communityName(num(p, "comNo")));
            out.add(o);
        }
        return flat(out);
    }

    private static JsonObject praise(JsonObject post, String account) {
        for (JsonElement e : post.getAsJsonArray("postsPraiseList")) {
            if (account.equals(str(e.getAsJsonObject(), "pAccount"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject post(String id) {
        JsonObject p = find("posts", "pId", id);
        if (p == null) throw new Fail(1, "帖子不存在");
        return p;
    }

    private Object praisePost(Req r) {
        JsonObject me = me(r);
        JsonObject p = post(r.need("pId"));
        JsonArray praises = p.getAsJsonArray("postsPraiseList");
        JsonObject mine = praise(p, str(me, "account"));
        // Praising works as a toggle: a second call removes the caller's praise.
        if (mine != null) {
            praises.remove(mine);
            return ok("取消点赞成功", null);
        }
        JsonObject pr = new JsonObject();
        int next = 1;
        // ppId is the largest across all posts' praises, plus one, so praise ids are unique
        // globally, not just within a post.
        for (JsonObject q : list("posts")) for (JsonElement e : q.getAsJsonArray("postsPraiseList")) next = Math.max(next, num(e.getAsJsonObject(), "ppId") + 1);
        pr.addProperty("ppId", next);
        pr.addProperty("pId", num(p, "pId"));
        pr.addProperty("pAccount", str(me, "account"));
        pr.addProperty("pAccountName", str(me, "username"));
        pr.addProperty("pStatus", "1");
        pr.addProperty("gmtCreate", System.currentTimeMillis());
        praises.add(pr);
        return ok("点赞成功", null);
    }

    private Object deletePost(Req r) {
        JsonObject me = me(r);
        JsonObject p = post(r.need("pId"));
        // Only the author's account may delete a post, and a refused delete changes nothing.
        if (!str(p, "account").equals(str(me, "account"))) throw new Fail(1, "只能删除自己发布的帖子");
        remove("posts", "pId", r.need("pId"));
        return ok("删除成功", null);
    }

    private Object addPost(Req r) {
        JsonObject me = me(r);
        JsonObject p = new JsonObject();
        p.addProperty("pId", nextId("posts", "pId"));
        p.addProperty("account", str(me, "account"));
        p.addProperty("posterNickName", str(me, "username"));
        p.addProperty("posterImgAddress", str(me, "icon"));
        p.addProperty("content", r.need("content"));
        p.addProperty("imgAddress", "");
        p.addProperty("gmtCreate", System.currentTimeMillis());
        // "1" means not pinned, so new posts sort after pinned ones in posts.
        p.addProperty("isTop", "1");
        p.addProperty("isHot", "1");
        p.addProperty("comNo", r.p("comNo").isEmpty() ? String.valueOf(num(me.getAsJsonArray("cids").get(0))) : r.p("comNo"));
        p.addProperty("viewCount", 0);
        p.addProperty("status", "1");
        p.add("postsPraiseList", new JsonArray());
        p.add("postsReplyList", new JsonArray());
        db.getAsJsonArray("posts").add(p);
        return ok("发布成功", null);
    }

    private Object addReply(Req r) {
        JsonObject me = me(r);
        JsonObject p = post(r.need("pId"));
        int next = 1;
        // Like ppId, prId is numbered across every post's replies.
        for (JsonObject q : list("posts")) for (JsonElement e : q.getAsJsonArray("postsReplyList")) next = Math.max(next, num(e.getAsJsonObject(), "prId") + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("prId", next);
        reply.addProperty("pId", num(p, "pId"));
        reply.addProperty("rAccount", str(me, "account"));
        reply.addProperty("rAccountName", str(me, "username"));
        reply.addProperty("content", r.need("content"));
        reply.addProperty("rStatus", "1");
        // Every reply is addressed to the post's author. Replies to other replies are not
        // modelled.
        reply.addProperty("beReplyAccount", str(p, "account"));
        reply.addProperty("beReplyAccountName", str(p, "posterNickName"));
        reply.addProperty("gmtCreate", System.currentTimeMillis());
        p.getAsJsonArray("postsReplyList").add(reply);
        return ok("评论成功", null);
    }

    private Object ownerInfo(Req r) {
        me(r);
        // An "acc_" prefix is stripped, so "acc_12" looks up account_id 12. The stripped text is
        // also tried as a phone.
        String who = r.need("ownerAccount").replaceFirst("^acc_", "");
        JsonObject owner = find("owners", "account_id", who);
        if (owner == null) owner = find("owners", "phone", who);
        if (owner == null) throw new Fail(1, "业主不存在");
        JsonObject o = new JsonObject();
        // The reply echoes the account exactly as it was sent, prefix included.
        o.addProperty("ownerAccount", r.p("ownerAccount"));
        o.add("trueName", owner.get("realname"));
        o.add("imgAddress", owner.get("icon"));
        JsonObject reply = ok("ok", null);
        reply.add("returnValue", o);
        return reply;
    }

    // ---------------------------------------------------------------- charts

    private Object reportForm(Req r) {
        me(r);
        // The presence of the years key picks the yearly chart, even when its value is empty.
        boolean byYear = r.p.containsKey("years");
        String filter = byYear ? r.p("years") : r.p("months"), unit = byYear ? "year" : "month";
        filter = filter.replaceFirst("^(\\d{4})年(\\d{2})月$", "$1-$2"); // the month chart sends 2024年05月
        // A filter that is not a year or year-month becomes "", which matches every row.
        if (!filter.matches("\\d{4}(-\\d{2})?")) filter = "";
        // type 1 complaints, 2 repairs, 3 service orders: each row is {date, rating 0..5 (0 = none)}
        List<Object[]> rows = new ArrayList<>();
        String type = r.need("type"), comNo = r.p("comNo");
        if ("3".equals(type)) {
            // Service orders carry a star value directly.
            for (JsonObject o : list("orders")) if (comNo.isEmpty() || comNo.equals(str(o, "cid"))) rows.add(new Object[]{str(o, "serveTime"), num(o, "star")});
        } else {
            for (JsonObject w : list("works")) {
                // Type "1" means complaints, and any type other than "1" and "3" means repairs.
                if (!str(w, "type_flag").equals("1".equals(type) ? "complain" : "repair")) continue;
                if (!comNo.isEmpty() && !comNo.equals(str(w, "cid"))) continue;
                boolean rated = w.get("comment") != null && w.get("comment").isJsonObject();
                // The three comment stars are averaged and rounded; for example, 4 + 5 + 4 = 13
                // gives 13 / 3 = 4.33, so 4, which counts as good. Unrated orders get 0.
                rows.add(new Object[]{str(w, "create_time"), rated ? Math.round(rating(w.getAsJsonObject("comment")) / 3f) : 0});
            }
        }
        TreeMap<String, Integer> counts = new TreeMap<>();
        int total = 0, bad = 0, good = 0, excellent = 0;
        for (Object[] row : rows) {
            // The first 4 or 7 characters, the year or year-month of a yyyy-MM-dd time, are used
            // as the chart key.
            String key = ((String) row[0]).substring(0, byYear ? 4 : 7);
            if (!key.startsWith(filter)) continue;
            // TreeMap keeps the keys ascending, so the chart runs oldest to newest.
            counts.merge(key, 1, Integer::sum);
            int star = (Integer) row[1];
            total++;
            // Stars 1 and 2 count as bad, 3 and 4 as good, and 5 as excellent. Unrated rows (0)
            // count only toward the total.
            if (star > 0 && star < 3) bad++;
            else if (star == 3 || star == 4) good++;
            else if (star == 5) excellent++;
        }
        JsonArray values = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(byYear ? "years" : "months", e.getKey());
            // Yearly counts are sent as strings and monthly counts as numbers.
            if (byYear) o.addProperty("listYearCount", String.valueOf(e.getValue()));
            else o.addProperty("listMonthCount", e.getValue());
            values.add(o);
        }
        JsonObject sums = new JsonObject();
        sums.addProperty(unit + "TotalCount", total);
        sums.addProperty(unit + "Bad", bad);
        sums.addProperty(unit + "Good", good);
        sums.addProperty(unit + "Excellent", excellent);
        JsonObject o = flat(values);
        o.add("list", one(sums));
        return o;
    }

    private static int rating(JsonObject comment) {
        return num(comment, "speed_star") + num(comment, "service_star") + num(comment, "attitude_star");
    }

    // ---------------------------------------------------------------- owners and registration

    /** Finds or creates the owner with this phone and gives him the house; returns account_id and estate_id. */
    private JsonObject register(String phone, String name, int cid, int house) {
        // An existing owner keeps the name they already have; name is only used when the owner is
        // created.
        JsonObject owner = find("owners", "phone", phone);
        if (owner == null) {
            owner = new JsonObject();
            owner.addProperty("account_id", nextId("owners", "account_id"));
            owner.addProperty("realname", name);
            owner.addProperty("nickname", name);
            owner.addProperty("phone", phone);
            owner.addProperty("icon", "");
            owner.add("estates", new JsonArray());
            db.getAsJsonArray("owners").add(owner);
        }
        JsonObject estate = null;
        int next = 1;
        for (JsonObject o : list("owners")) {
            for (JsonElement e : o.getAsJsonArray("estates")) {
                // estate_id is numbered across all owners, while a matching estate is looked for
                // only among this owner's, compared by object identity. That works because list
                // returns the db objects themselves.
                next = Math.max(next, num(e.getAsJsonObject(), "estate_id") + 1);
                if (o == owner && num(e.getAsJsonObject(), "house_id") == house) estate = e.getAsJsonObject();
            }
        }
        // A house this owner already holds is reused, so registering twice creates no duplicate
        // estate.
        if (estate == null) {
            estate = new JsonObject();
            estate.addProperty("estate_id", next);
            estate.addProperty("cid", cid);
            estate.addProperty("house_id", house);
            owner.getAsJsonArray("estates").add(estate);
        }
        JsonObject ids = new JsonObject();
        ids.add("account_id", owner.get("account_id"));
        ids.add("estate_id", estate.get("estate_id"));
        return ids;
    }

    private Object commitOwner(Req r) {
        me(r);
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        int cid = num(community(r.need("community_id")), "id");
        JsonObject house = find("houses", "id", r.need("house_id"));
        // The house must belong to the chosen community and be a leaf, with no house below it, so
        // a building or unit is refused.
        if (house == null || num(house, "cid") != cid || find("houses", "parent_id", str(house, "id")) != null) {
            throw new Fail(1, "请选择该小区的具体房间");
        }
        return ok("登记成功", register(phone, r.need("username"), cid, num(house, "id")));
    }

    private Object ownerList(Req r) {
        JsonObject me = me(r);
        String[] wanted = {r.p("buildingNo"), r.p("unitNo"), r.p("roomNo")};
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : list("owners")) {
            StringBuilder address = new StringBuilder();
            boolean matches = false;
            for (JsonElement e : o.getAsJsonArray("estates")) {
                JsonObject est = e.getAsJsonObject();
                if (!inCommunity(me, num(est, "cid"))) continue;
                // The addresses of every estate in the caller's communities are joined with "；".
                // Estates elsewhere are neither listed nor matched.
                address.append(address.length() > 0 ? "；" : "").append(communityName(num(est, "cid"))).append(houseAddress(num(est, "house_id")));
                // An owner is kept when any one of those estates matches the building, unit and
                // room filters.
                matches |= houseMatches(num(est, "house_id"), wanted);
            }
            if (address.length() == 0 || !matches) continue;
            JsonObject item = pick(o, "realname", "nickname", "account_id", "phone");
            item.addProperty("estate_address", address.toString());
            all.add(item);
        }
        JsonArray out = new JsonArray();
        // Defaults to 15 per page, unlike the other paged lists.
        for (JsonObject o : page(all, r.num("page", 1), r.num("limit", 15))) out.add(o);
        return ok("ok", one("list", out));
    }

    // ---------------------------------------------------------------- records

    private boolean inRange(String when, String from, String to) {
        try {
            long t = loose.parse(when).getTime();
            // Both bounds are inclusive, and an empty bound is open. Text that does not parse
            // fails the whole request rather than skipping the row.
            return (from.isEmpty() || t >= loose.parse(from).getTime()) && (to.isEmpty() || t <= loose.parse(to).getTime());
        } catch (ParseException e) {
            throw new Fail(1, "时间格式不正确");
        }
    }

    private boolean sameDay(String when, String wanted) {
        try {
            // An empty wanted day matches every record.
            return wanted.isEmpty() || day.parse(when).equals(day.parse(wanted));
        } catch (ParseException e) {
            throw new Fail(1, "日期格式不正确");
        }
    }

    private Object recordList(Req r) {
        JsonObject me = me(r);
        String type = r.need("type"), account = r.p("staff_account");
        JsonObject staff = account.isEmpty() ? null : find("staff", "account", account);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : sorted(list("works"), "create_time")) {
            if (!type.equals(str(w, "type_flag")) || !mine(me, w)) continue;
            // An unknown staff_account matches no order, so the list comes back empty rather than
            // unfiltered.
            if (!account.isEmpty() && (staff == null || num(w, "staff_id") != num(staff, "staff_id"))) continue;
            if (!inRange(str(w, "create_time"), r.p("create_time[0]"), r.p("create_time[1]"))) continue;
            JsonObject o = pick(w, "id", "content", "create_time", "address");
            o.addProperty("type_text", typeText(w));
            o.addProperty("status_text", statusText(w));
            o.add("username", w.get("contact_username"));
            o.add("phone", w.get("contact_phone"));
            all.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(all, r.num("page", 1), r.num("limit", 10))) out.add(o);
        JsonObject data = one("list", out);
        // total counts all matches before paging, so the app can tell how many pages there are.
        data.addProperty("total", all.size());
        return ok("ok", data);
    }

    /**
     * Checks no token. comNo filters by membership in the staff member's cids.
     */
    private Object staffForRecords(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject st : list("staff")) {
            if (!r.p("comNo").isEmpty() && !inCommunity(st, r.num("comNo", 0))) continue;
            JsonObject o = pick(st, "username");
            o.add("phone", st.get("account"));
            out.add(o);
        }
        return ok("ok", one("list", out));
    }

    private Object repairRecords(Req r) {
        me(r);
        int category = r.num("category", 0);
        JsonArray cats = db.getAsJsonArray("repair_categories");
        // category is a 1-based index into repair_categories. 0 or out of range means no category
        // filter, and a match is made on the category's name.
        String catName = category > 0 && category <= cats.size() ? str(cats.get(category - 1).getAsJsonObject(), "categoryName") : "";
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : sorted(list("works"), "create_time")) {
            JsonObject staff = find("staff", "staff_id", str(w, "staff_id"));
            // Orders without an assignee show "" as the handler's name, and they match only when
            // no trueName filter is sent.
            String staffName = staff == null ? "" : str(staff, "username");
            if (!"repair".equals(str(w, "type_flag")) || !sameDay(str(w, "create_time"), r.p("callTime"))) continue;
            if (!catName.isEmpty() && !catName.equals(str(w, "category"))) continue;
            if (!r.p("trueName").isEmpty() && !r.p("trueName").equals(staffName)) continue;
            if (!r.p("comNo").isEmpty() && !r.p("comNo").equals(str(w, "cid"))) continue;
            JsonObject o = new JsonObject();
            o.add("categoryName", w.get("category"));
            o.add("reason", w.get("content"));
            o.add("callTime", w.get("create_time"));
            o.addProperty("dealMan", staffName);
            o.addProperty("trueName", staffName);
            o.addProperty("comNo", str(w, "cid"));
            all.add(o);
        }
        return flat(slice(all, r));
    }

    private Object serviceRecords(Req r) {
        me(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : sorted(list("orders"), "serveTime")) {
            if (!r.p("itemId").isEmpty() && !r.p("itemId").equals(str(o, "itemId"))) continue;
            if (!r.p("trueName").isEmpty() && !r.p("trueName").equals(str(o, "trueName"))) continue;
            if (!r.p("comNo").isEmpty() && !r.p("comNo").equals(str(o, "cid"))) continue;
            if (!sameDay(str(o, "serveTime"), r.p("serveTime"))) continue;
            JsonObject item = pick(o, "itemId", "content", "serveTime", "trueName");
            item.add("itemName", find("service_items", "itemId", str(o, "itemId")).get("itemName"));
            all.add(item);
        }
        return flat(slice(all, r));
    }

    private Object scanRecords(Req r) {
        me(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : sorted(list("scans"), "createTime")) {
            if (!r.p("scanName").isEmpty() && !r.p("scanName").equals(str(s, "scanName"))) continue;
            if (!r.p("comNo").isEmpty() && !r.p("comNo").equals(str(s, "comNo"))) continue;
            // Deep copies, so the reply cannot change the stored scans.
            if (sameDay(str(s, "createTime"), r.p("createTime"))) all.add(s.deepCopy());
        }
        return flat(slice(all, r));
    }

    /**
     * Checks no token: the staff member is named by the account parameter.
     */
    private Object scan(Req r) {
        JsonObject staff = find("staff", "account", r.need("account"));
        if (staff == null) throw new Fail(1, "账号不存在");
        JsonObject point = find("checkpoints", "code", r.need("codeContent"));
        if (point == null) throw new Fail(1, "无效的巡检二维码");
        JsonObject s = new JsonObject();
        s.addProperty("scanName", r.p("scanName").isEmpty() ? str(staff, "username") : r.p("scanName"));
        s.add("codeName", point.get("name"));
        // Sent values take precedence. Otherwise the scanning staff member's job_id and the
        // checkpoint's community are used.
        s.addProperty("profession", r.p("profession").isEmpty() ? str(staff, "job_id") : r.p("profession"));
        s.addProperty("createTime", time.format(new Date()));
        s.addProperty("account", str(staff, "account"));
        s.addProperty("comNo", r.p("comNo").isEmpty() ? str(point, "cid") : r.p("comNo"));
        db.getAsJsonArray("scans").add(s);
        return ok("巡检打卡成功：" + str(point, "name"), null);
    }

    // ---------------------------------------------------------------- upload and help

    private Object uploadMedia(Req r) {
        me(r);
        // no file is no address: the feedback screen sends its upload even when only text is written
        JsonArray paths = new JsonArray();
        for (Upload u : r.files) {
            // The random prefix keeps two uploads with the same name apart. Characters other than
            // word characters and dots become "_", so "my photo (1).jpg" becomes
            // "my_photo__1_.jpg".
            String path = "files/" + UUID.randomUUID().toString().replace("-", "") + "-" + u.filename.replaceAll("[^\\w.]", "_");
            files.put(path, u.data);
            paths.add(r.base + path);
        }
        return ok("上传成功", one("path", paths));
    }

    private Object suggest(Req r) {
        JsonObject me = me(r);
        JsonObject s = new JsonObject();
        s.add("staff_id", me.get("staff_id"));
        s.addProperty("time", time.format(new Date()));
        // Only checks that content was sent; the value itself is copied below with every other
        // parameter.
        r.need("content");
        // Every parameter except the token is stored, so a parameter named staff_id or time
        // replaces the values set above.
        for (Map.Entry<String, String> e : r.p.entrySet()) if (!"token".equals(e.getKey())) s.addProperty(e.getKey(), e.getValue());
        db.getAsJsonArray("suggestions").add(s);
        return ok("发布成功", null);
    }

    // ---------------------------------------------------------------- helpers

    /** Legacy reply of the api/employee family: the envelope plus returnValue. */
    private static JsonObject flat(JsonArray returnValue) {
        JsonObject o = ok("ok", null);
        o.add("returnValue", returnValue);
        return o;
    }

    /** data that is itself read as a BaseBean (login, status change, archive, report). */
    private static JsonObject nested(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", success ? 0 : 1);
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray one(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /**
     * A fresh list holding the db objects themselves, so changes to its items reach db, while
     * adding to the list does not.
     */
    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Sorts the given list in place, descending by the string value of the time field.
     */
    private static List<JsonObject> sorted(List<JsonObject> items, String timeField) {
        items.sort(Comparator.comparing((JsonObject o) -> str(o, timeField)).reversed());
        return items;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int limit) {
        // page is 1-based, and page 0 or below is treated as the first. For example, page 3 with
        // limit 10 gives items 20 to 29, and a page past the end gives an empty list.
        int from = Math.max(0, (page - 1) * limit);
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    private static JsonArray slice(List<JsonObject> all, Req r) {
        // Like page, but startRow is a row offset, with a default size of 10.
        int from = r.num("startRow", 0);
        JsonArray out = new JsonArray();
        for (JsonObject o : all.subList(Math.min(from, all.size()), Math.min(from + r.num("pageSize", 10), all.size()))) out.add(o);
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        // Compares as text through str, so numeric fields match their decimal text. The first
        // match wins.
        for (JsonObject o : list(key)) if (str(o, field).equals(value)) return o;
        return null;
    }

    private void remove(String key, String field, String value) {
        JsonObject o = find(key, field, value);
        if (o == null) throw new Fail(1, "记录不存在");
        // Removal is by object identity, so it removes exactly the object find returned.
        db.getAsJsonArray(key).remove(o);
    }

    private int nextId(String key, String field) {
        int max = 0;
        // Gives 1 for an empty array. Deleting the highest entry lets its id be given out again.
        for (JsonObject o : list(key)) max = Math.max(max, num(o, field));
        return max + 1;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        // Deep copies, so changing the picked object never changes db. Keys that are absent are
        // left out instead of being sent as null.
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static String str(JsonObject o, String k) {
        return str(o.get(k));
    }

    private static String str(JsonElement e) {
        // A missing key and JSON null both give "", which the handlers treat as no value.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        return num(o.get(k));
    }

    private static int num(JsonElement e) {
        try {
            // A missing key, null or a non-numeric string such as "abc" gives 0. A numeric string
            // such as "12" gives 12.
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static boolean inCommunity(JsonObject staff, int cid) {
        for (JsonElement e : staff.getAsJsonArray("cids")) if (e.getAsInt() == cid) return true;
        return false;
    }

    private boolean mine(JsonObject staff, JsonObject work) {
        return inCommunity(staff, num(work, "cid"));
    }

    private String communityName(int cid) {
        JsonObject c = find("communities", "id", String.valueOf(cid));
        return c == null ? "" : str(c, "name");
    }

    private String houseAddress(int houseId) {
        String address = "";
        // Walks up through parent_id and puts each name in front, so the address reads from
        // building down to room. The walk stops when no house has the parent's id.
        for (JsonObject h = find("houses", "id", String.valueOf(houseId)); h != null; h = find("houses", "id", str(h, "parent_id"))) {
            address = str(h, "name") + address;
        }
        return address;
    }

    /** Whether the names of the house's building, unit and room (layers 1 to 3) hold the wanted texts. */
    private boolean houseMatches(int houseId, String[] wanted) {
        for (JsonObject h = find("houses", "id", String.valueOf(houseId)); h != null; h = find("houses", "id", str(h, "parent_id"))) {
            // Each house's layer picks the filter to test: layer 1 is the building, 2 the unit and
            // 3 the room. An empty filter matches any name, because every string contains "".
            if (!str(h, "name").contains(wanted[num(h, "layer") - 1])) return false;
        }
        return true;
    }

    private long millis(String when) {
        try {
            return time.parse(when).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String join(JsonArray urls) {
        StringBuilder b = new StringBuilder();
        // A null array gives "", and urls are separated by commas with no spaces.
        if (urls != null) for (JsonElement e : urls) b.append(b.length() > 0 ? "," : "").append(e.getAsString());
        return b.toString();
    }
}
