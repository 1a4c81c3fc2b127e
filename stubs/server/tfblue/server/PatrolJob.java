package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the truck patrol and filing jobs (I1-I3): a car's details looked up by its plate (directory
 * entry, today's patrols, its filed transport lines, today's tickets, its violations, drivers and
 * company), patrols recorded with or without a violation, the patrol and violation histories,
 * today's track (from the car map's GPS fixes), a ticket's track, camera captures, and a filed
 * line's route and detail; the filing management's reports of temporary disposal sites (lists,
 * overdue ones, their steps and detail, the site check that passes or refuses them, new ones and
 * their ledger), emission permits and transport plans waiting for audit or on the ledger.
 */
public class PatrolJob implements TfblueServer.Job {

    @Override
    public void register(TfblueServer server) {
        server.on("ticket", "app/patrol_record/initRelationInfo", this::carInfo);
        server.on("ticket", "app/patrol_record/createPatrolRecordInfo", this::createPatrol);
        server.on("ticket", "app/patrol_record/getPatrolRecordHistoryLists", call -> {
            JsonObject data = new JsonObject();
            data.add("data", call.page(patrols(call, plate(call.str("car_number")), false)));
            return data;
        });
        server.on("ticket", "app/patrol_record/getAllHistoryPatrol", call -> {
            JsonArray all = new JsonArray();
            patrols(call, plate(call.str("car_number")), true).forEach(p -> all.add(history(p.getAsJsonObject())));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("data", call.page(all));
            return data;
        });
        server.on("ticket", "app/patrol_record/getTodayAllPoints", call -> {
            JsonArray routes = new JsonArray();
            JsonArray points = points(call, plate(call.str("car_number")), Store.now().substring(0, 10));
            if (points.size() > 0) {
                JsonObject route = route(plate(call.str("car_number")), "今日轨迹", points);
                routes.add(route);
            }
            return routes;
        });
        server.on("ticket", "app/patrol_record/getTicketPoints", call -> {
            JsonObject ticket = call.store.find("tickets", "id", call.need("ticket_id", "缺少联单id"));
            if (ticket == null) {
                throw new ApiError(400, "联单不存在");
            }
            JsonArray points = new JsonArray();
            for (JsonElement e : ticket.getAsJsonArray("points")) {
                JsonObject point = e.getAsJsonObject();
                points.add(mapPoint("", point.get("lat").getAsString(), point.get("lng").getAsString()));
            }
            JsonObject route = route(ticket.get("car_num").getAsString(), ticket.get("number").getAsString(), points);
            route.add("start_name", ticket.get("start_name"));
            route.add("end_name", ticket.get("end_name"));
            return route;
        });
        server.on("ticket", "app/patrol_record/getSsPlanInfo", this::planRoute);
        server.on("ticket", "tfl/car-trace/card-mouth", call -> {
            JsonArray photos = new JsonArray();
            for (JsonElement e : call.store.list("patrol_captures")) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                photo.addProperty("time", LocalDateTime.now().minusMinutes(photo.remove("ago").getAsLong()).format(Store.TIME));
                if (photo.get("car_num").getAsString().equals(plate(call.str("carNumber"))) && call.inRange(photo, "time")) {
                    JsonArray times = new JsonArray();
                    times.add(photo.get("time"));
                    photo.add("times", times);
                    photos.add(photo);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", photos);
            return data;
        });
        server.on("ticket", "-/ss-plan/detail", call -> planDetail(plan(call, call.str("planId"))));

        // Filing management (I3): temporary disposal site reports, emission permits, transport plans.
        server.on("ticket", "-/consume-temp-report/list", call -> reports(call, false));
        server.on("ticket", "-/consume-temp-report/overdue-list", call -> reports(call, true));
        server.on("ticket", "-/consume-temp-report/node-info", call -> nodeInfo(call, report(call)));
        server.on("ticket", "-/consume-temp-report/detail", call -> reportDetail(call, report(call)));
        server.on("ticket", "-/consume-temp-report/offline-verify", this::verify);
        server.on("ticket", "-/consume-temp-report/data", this::reportLedger);
        server.on("ticket", "-/consume-temp-report/init", this::reportForm);
        server.on("ticket", "-/consume-temp-report/add", this::addReport);
        server.on("ticket", "-/emission/data-app", this::emissionLedger);
        server.on("ticket", "-/emission/detail-app", call -> emissionDetail(call));
        server.on("ticket", "-/ss-plan/data-app-jj", call -> {
            JsonArray all = new JsonArray();
            for (JsonObject plan : HomeJob.mine(call, "filing_plans")) {
                if (plan.get("status").getAsInt() == 1) {
                    all.add(planItem(plan));
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", call.page(all));
            return data;
        });
        server.on("ticket", "-/ss-plan/data-app", this::planLedger);
    }

    /** A report stays in the site check this many days before it counts as overdue. */
    static final int OVERDUE_DAYS = 7;
    static final String[] NODES = {"申报", "现场核查", "审批"};

    private static String today() {
        return Store.now().substring(0, 10);
    }

    /** Valid: approved and not yet past its end date. */
    private static boolean valid(JsonObject record, String status, String end) {
        return (status == null || record.get(status).getAsInt() == 3) && record.get(end).getAsString().compareTo(today()) >= 0;
    }

    /** Totals of a ledger: all, valid, expired. */
    private static JsonArray count(List<JsonObject> records, String status, String end) {
        int valid = 0;
        for (JsonObject record : records) {
            valid += valid(record, status, end) ? 1 : 0;
        }
        JsonArray count = new JsonArray();
        count.add(records.size());
        count.add(valid);
        count.add(records.size() - valid);
        return count;
    }

    private static JsonObject report(Call call) {
        JsonObject report = call.store.find("filing_reports", "id", call.str("reportId"));
        if (report == null) {
            throw new ApiError(400, "备案不存在");
        }
        return report;
    }

    private static String statusText(JsonObject report) {
        switch (report.get("status").getAsInt()) {
            case 1:
                return "待现场核查";
            case 2:
                return "待审批";
            case 3:
                return "已通过";
            default:
                return "不通过";
        }
    }

    private static boolean overdue(JsonObject report) {
        return report.get("status").getAsInt() == 1
                && report.get("created_time").getAsString().compareTo(LocalDateTime.now().minusDays(OVERDUE_DAYS).format(Store.TIME)) < 0;
    }

    /** The reports waiting for the site check (ReportListBean), or only those waiting longer than OVERDUE_DAYS. */
    private Object reports(Call call, boolean overdueOnly) {
        List<JsonObject> reports = HomeJob.mine(call, "filing_reports");
        JsonArray all = new JsonArray();
        for (JsonObject report : reports) {
            if (report.get("status").getAsInt() == 1 && (!overdueOnly || overdue(report))) {
                JsonObject item = new JsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"area", "id", "name", "address", "status"}) {
                    row.add(field, report.get(field));
                }
                row.add("createdTime", report.get("created_time"));
                row.addProperty("overdueStatus", overdue(report) ? 1 : 0);
                item.add("report", row);
                item.addProperty("statusText", overdue(report) ? "超期" + statusText(report) : statusText(report));
                all.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", call.page(all));
        data.add("count", count(reports, "status", "end_date"));
        return data;
    }

    private static String district(Call call, JsonObject report) {
        JsonObject district = call.store.find("filing_districts", "id", report.get("district_id").getAsString());
        return district == null ? "" : district.get("name").getAsString();
    }

    private static String reportType(Call call, JsonObject report) {
        JsonObject type = call.store.find("filing_report_types", "id", report.get("report_type").getAsString());
        return type == null ? "" : type.get("name").getAsString();
    }

    private static String materiels(Call call, JsonArray ids) {
        StringBuilder names = new StringBuilder();
        for (JsonElement id : ids) {
            JsonObject materiel = call.store.find("materiels", "id", id.getAsString());
            if (materiel != null) {
                names.append(names.length() == 0 ? "" : "、").append(materiel.get("name").getAsString());
            }
        }
        return names.toString();
    }

    /** A node's state: 1 done, 2 current, 3 refused, 0 not reached. */
    private static int nodeStatus(JsonObject report, int node) {
        for (JsonElement e : report.getAsJsonArray("flows")) {
            if (e.getAsJsonObject().get("node").getAsInt() == node) {
                return e.getAsJsonObject().get("pass").getAsInt() == 1 ? 1 : 3;
            }
        }
        int status = report.get("status").getAsInt();
        return (node == 2 && status == 1) || (node == 3 && status == 2) ? 2 : 0;
    }

    /** The report's three steps, its data, its flow so far and its contacts (NodeInfoBean). */
    private Object nodeInfo(Call call, JsonObject report) {
        String[] texts = {"未开始", "已完成", "进行中", "不通过"};
        JsonArray nodes = new JsonArray();
        for (int i = 1; i <= NODES.length; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("node", i);
            node.addProperty("status", nodeStatus(report, i));
            node.addProperty("statusText", texts[nodeStatus(report, i)]);
            node.addProperty("nodeText", NODES[i - 1]);
            nodes.add(node);
        }
        JsonObject item = new JsonObject();
        item.add("id", report.get("id"));
        item.add("name", report.get("name"));
        item.add("address", report.get("full_address"));
        item.add("createdTime", report.get("created_time"));
        JsonObject info = new JsonObject();
        info.add("info", item);
        info.addProperty("areaName", district(call, report));
        info.addProperty("reportTypeText", reportType(call, report));
        info.addProperty("isValid", valid(report, "status", "end_date") ? 1 : 0);
        JsonArray flows = new JsonArray();
        for (JsonElement e : report.getAsJsonArray("flows")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject remark = new JsonObject();
            remark.add("remark", step.get("remark"));
            JsonObject flow = new JsonObject();
            flow.add("flow", remark);
            flow.addProperty("nodeText", NODES[step.get("node").getAsInt() - 1]);
            flow.addProperty("statusText", step.get("pass").getAsInt() == 1 ? "通过" : "不通过");
            flow.addProperty("userInfo", step.get("user_name").getAsString() + " " + step.get("time").getAsString());
            flows.add(flow);
        }
        JsonArray contacts = report.getAsJsonArray("contacts");
        JsonObject contact = new JsonObject();
        contact.add("one", contacts.size() > 0 ? contacts.get(0) : new JsonObject());
        JsonArray others = new JsonArray();
        for (int i = 1; i < contacts.size(); i++) {
            others.add(contacts.get(i));
        }
        contact.add("two", others);
        JsonObject data = new JsonObject();
        data.add("node", nodes);
        data.add("info", info);
        data.add("flow", flows);
        data.add("contact", contact);
        return data;
    }

    /** A report as FilingDetailBean. */
    private Object reportDetail(Call call, JsonObject report) {
        JsonObject info = new JsonObject();
        info.add("id", report.get("id"));
        info.add("createdTime", report.get("created_time"));
        info.add("name", report.get("name"));
        info.add("address", report.get("address"));
        info.add("lngLat", report.get("lng_lat"));
        info.add("fullAddress", report.get("full_address"));
        info.add("startDate", report.get("start_date"));
        info.add("endDate", report.get("end_date"));
        info.add("personLiable", report.get("person_liable"));
        info.add("phone", report.get("phone"));
        info.add("businessLicense", report.get("business_license"));
        info.add("idCardPhotos", report.get("id_card_photos"));
        info.add("sitePhotos", report.get("site_photos"));
        info.add("area", report.get("area"));
        info.add("power", report.get("power"));
        info.add("remark", report.get("remark"));
        JsonObject data = new JsonObject();
        data.add("createdName", report.get("created_name"));
        data.addProperty("reportTypeText", reportType(call, report));
        data.addProperty("isValid", valid(report, "status", "end_date") ? 1 : 0);
        data.addProperty("areaName", district(call, report));
        data.addProperty("materielName", materiels(call, report.getAsJsonArray("materiel")));
        data.add("info", info);
        data.add("contact", report.get("contacts"));
        return data;
    }

    /** The site check of a report: passed (1) or not (0), with the checker's signature, photos and remark. */
    private Object verify(Call call) {
        JsonObject report = report(call);
        if (report.get("status").getAsInt() != 1) {
            throw new ApiError(400, "该备案不在现场核查环节");
        }
        call.need("signature", "请签名");
        boolean pass = call.integer("status", 0) == 1;
        JsonObject flow = new JsonObject();
        flow.addProperty("node", 2);
        flow.addProperty("remark", call.str("remark"));
        flow.add("user_name", call.user.get("name"));
        flow.addProperty("time", Store.now());
        flow.addProperty("pass", pass ? 1 : 0);
        report.getAsJsonArray("flows").add(flow);
        report.addProperty("file", call.str("file"));
        report.addProperty("signature", call.str("signature"));
        report.addProperty("status", pass ? 2 : 4);
        JsonObject data = new JsonObject();
        data.addProperty("message", pass ? "核查通过，已提交审批" : "已驳回");
        return data;
    }

    /** The approved reports (TZListXNBean), with their totals. */
    private Object reportLedger(Call call) {
        List<JsonObject> approved = new ArrayList<>();
        JsonArray all = new JsonArray();
        for (JsonObject report : HomeJob.mine(call, "filing_reports")) {
            if (report.get("status").getAsInt() == 3) {
                approved.add(report);
                JsonObject row = new JsonObject();
                row.add("id", report.get("id"));
                row.add("name", report.get("name"));
                row.add("address", report.get("full_address"));
                row.add("createdTime", report.get("created_time"));
                JsonObject item = new JsonObject();
                item.add("report", row);
                item.addProperty("materielName", materiels(call, report.getAsJsonArray("materiel")));
                item.add("createDName", report.get("created_name"));
                item.addProperty("isValid", valid(report, "status", "end_date") ? 1 : 0);
                all.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", call.page(all));
        data.add("count", count(approved, "status", "end_date"));
        return data;
    }

    /** What a new report is chosen from (AppendFilingAttrBean): its types, the area's districts, materials and sites. */
    private Object reportForm(Call call) {
        JsonArray areas = new JsonArray();
        for (JsonObject district : HomeJob.mine(call, "filing_districts")) {
            JsonObject area = new JsonObject();
            area.add("id", district.get("id"));
            area.add("name", district.get("name"));
            area.add("additional", district.get("lng_lat"));
            areas.add(area);
        }
        JsonArray materiels = new JsonArray();
        for (JsonElement e : call.store.list("materiels")) {
            JsonObject materiel = new JsonObject();
            materiel.add("id", e.getAsJsonObject().get("id"));
            materiel.add("name", e.getAsJsonObject().get("name"));
            materiels.add(materiel);
        }
        JsonArray buildings = new JsonArray();
        for (JsonObject site : HomeJob.mine(call, "sites")) {
            JsonObject building = new JsonObject();
            building.add("id", site.get("id"));
            building.add("name", site.get("name"));
            building.addProperty("lngLat", site.get("lng").getAsString() + "," + site.get("lat").getAsString());
            buildings.add(building);
        }
        JsonObject data = new JsonObject();
        data.add("reportType", call.store.list("filing_report_types"));
        data.add("area", areas);
        data.add("materiel", materiels);
        data.add("building", buildings);
        return data;
    }

    /** A new report, waiting for its site check. */
    private Object addReport(Call call) {
        JsonObject report = new JsonObject();
        report.addProperty("area_id", call.areaId());
        report.addProperty("report_type", call.integer("reportType", 0));
        report.addProperty("name", call.need("name", "请输入消纳场名称"));
        report.addProperty("district_id", call.integer("areaId", 0));
        report.addProperty("address", call.need("address", "请选取地址"));
        report.addProperty("full_address", call.need("fullAddress", "请输入详细地址"));
        report.addProperty("lng_lat", call.str("lngLat"));
        report.addProperty("area", Double.parseDouble(call.need("area", "请输入消纳场预估面积")));
        report.addProperty("power", Double.parseDouble(call.need("power", "请输入消纳能力")));
        JsonArray dates = call.params.getAsJsonArray("validDate");
        if (dates == null || dates.size() != 2 || dates.get(0).getAsString().isEmpty()) {
            throw new ApiError(400, "请选择有效期");
        }
        report.addProperty("start_date", dates.get(0).getAsString().substring(0, 10));
        report.addProperty("end_date", dates.get(1).getAsString().substring(0, 10));
        report.addProperty("person_liable", call.need("personLiable", "请输入负责人名称"));
        report.addProperty("phone", call.need("phone", "请输入负责人联系方式"));
        report.addProperty("business_license", call.need("businessLicense", "请上传申请单位营业执照"));
        report.addProperty("id_card_photos", call.need("idCardPhotos", "请上传临时消纳场负责人身份证正面以及背面"));
        report.addProperty("site_photos", call.need("sitePhotos", "请上传现场照片"));
        report.addProperty("remark", call.str("remark"));
        JsonArray materiel = new JsonArray();
        if (call.params.has("materiel")) {
            call.params.getAsJsonArray("materiel").forEach(id -> materiel.add(id.getAsInt()));
        }
        report.add("materiel", materiel);
        report.add("contacts", call.params.has("contact") ? call.params.get("contact") : new JsonArray());
        report.add("created_by", call.user.get("id"));
        report.add("created_name", call.user.get("name"));
        report.addProperty("created_time", Store.now());
        report.addProperty("status", 1);
        report.addProperty("file", "");
        report.addProperty("signature", "");
        JsonArray flows = new JsonArray();
        JsonObject flow = new JsonObject();
        flow.addProperty("node", 1);
        flow.addProperty("remark", "申报" + reportType(call, report));
        flow.add("user_name", call.user.get("name"));
        flow.addProperty("time", Store.now());
        flow.addProperty("pass", 1);
        flows.add(flow);
        report.add("flows", flows);
        call.store.add("filing_reports", report);
        JsonObject data = new JsonObject();
        data.addProperty("message", "备案已提交");
        return data;
    }

    /** The area's emission permits (TZListPFBean), with their totals. */
    private Object emissionLedger(Call call) {
        List<JsonObject> emissions = HomeJob.mine(call, "filing_emissions");
        JsonArray all = new JsonArray();
        for (JsonObject emission : emissions) {
            JsonObject end = emission.getAsJsonArray("end_points").get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", emission.get("id"));
            row.add("consumName", end.get("name"));
            row.add("consumAddress", end.get("address"));
            row.add("outCount", emission.get("out_count"));
            row.add("createTime", emission.get("create_time"));
            JsonObject item = new JsonObject();
            item.add("data", row);
            item.add("materielName", emission.get("materiel_name"));
            item.add("createdName", emission.get("created_name"));
            item.addProperty("isValid", valid(emission, null, "expiry_end_date") ? 1 : 0);
            all.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", call.page(all));
        data.add("count", count(emissions, null, "expiry_end_date"));
        return data;
    }

    /** An emission permit (PFDetailBean): the permit, the site it is for and where its loads go. */
    private Object emissionDetail(Call call) {
        JsonObject emission = call.store.find("filing_emissions", "id", call.str("id"));
        if (emission == null) {
            throw new ApiError(400, "排放证不存在");
        }
        JsonObject permit = new JsonObject();
        permit.add("emissionNum", emission.get("emission_num"));
        permit.add("createTime", emission.get("create_time"));
        permit.add("expiryStartDate", emission.get("expiry_start_date"));
        permit.add("expiryEndDate", emission.get("expiry_end_date"));
        permit.add("issuingUnit", emission.get("issuing_unit"));
        permit.add("image", emission.get("image"));
        JsonObject data = new JsonObject();
        data.add("emission", permit);
        data.add("building", emission.get("building"));
        data.add("endPoint", emission.get("end_points"));
        data.add("createdName", emission.get("created_name"));
        data.addProperty("isValid", valid(emission, null, "expiry_end_date") ? 1 : 0);
        data.add("transportName", emission.get("transport_name"));
        return data;
    }

    /** A transport plan as a row of the audit list (ReportPlanListBean.Data). */
    private static JsonObject planItem(JsonObject plan) {
        JsonObject row = new JsonObject();
        row.add("id", plan.get("id"));
        row.add("startName", plan.get("start_name"));
        row.add("endNameString", plan.get("end_name"));
        row.add("materielName", plan.get("materiel_name"));
        row.add("outVolume", plan.get("out_volume"));
        row.add("startDate", plan.get("start_date"));
        row.add("endDate", plan.get("end_date"));
        row.add("planType", plan.get("plan_type"));
        row.add("status", plan.get("status"));
        JsonObject item = new JsonObject();
        item.add("data", row);
        item.add("statusText", plan.get("status_text"));
        item.add("planTypeText", plan.get("plan_type_text"));
        return item;
    }

    /** The approved transport plans of a type (0: all) as a ledger (TZListYSBean), with their totals. */
    private Object planLedger(Call call) {
        int type = call.integer("planType", 0);
        List<JsonObject> plans = new ArrayList<>();
        JsonArray all = new JsonArray();
        for (JsonObject plan : HomeJob.mine(call, "filing_plans")) {
            if (plan.get("status").getAsInt() == 3 && (type == 0 || plan.get("plan_type").getAsInt() == type)) {
                plans.add(plan);
                JsonObject item = planItem(plan);
                item.getAsJsonObject("data").addProperty("outVolume", plan.get("out_volume").getAsString());
                item.addProperty("isValid", valid(plan, "status", "end_date") ? 1 : 0);
                all.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", call.page(all));
        data.add("count", count(plans, "status", "end_date"));
        return data;
    }

    /** A plate as the app sends it: without blanks, upper case. */
    static String plate(String text) {
        return text.replace(" ", "").trim().toUpperCase(Locale.ROOT);
    }

    /** The car's patrols (only its violations when asked), newest first. */
    private static JsonArray patrols(Call call, String carNum, boolean violations) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("patrols")) {
            JsonObject patrol = e.getAsJsonObject();
            if (patrol.get("car_num").getAsString().equals(carNum) && patrol.get("deleted").getAsInt() == 0
                    && (!violations || patrol.get("is_violation").getAsInt() == 1)) {
                found.add(patrol);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> p.get("created_time").getAsString()).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A violation as a history line (HistoryPatrolBean). */
    private static JsonObject history(JsonObject patrol) {
        JsonObject item = new JsonObject();
        item.add("created_time", patrol.get("created_time"));
        item.add("name", patrol.get("option_text"));
        String remark = patrol.get("remark").getAsString();
        item.addProperty("user_info", "巡查人：" + patrol.get("created_name").getAsString() + (remark.isEmpty() ? "" : "  " + remark));
        return item;
    }

    /** The car's GPS fixes (map_gps, each "ago" minutes before now) of a day (yyyy-MM-dd), in time order, as map points. */
    private static JsonArray points(Call call, String carNum, String day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("map_gps")) {
            JsonObject fix = e.getAsJsonObject();
            String time = LocalDateTime.now().minusMinutes(fix.get("ago").getAsLong()).format(Store.TIME);
            if (fix.get("car_num").getAsString().equals(carNum) && time.startsWith(day)) {
                found.add(fix);
            }
        }
        found.sort(Comparator.comparing((JsonObject fix) -> fix.get("ago").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject fix : found) {
            out.add(mapPoint("", fix.get("lat").getAsString(), fix.get("lng").getAsString()));
        }
        return out;
    }

    private static JsonObject mapPoint(String address, String lat, String lng) {
        JsonObject point = new JsonObject();
        point.addProperty("address", address);
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    /** A driven route (DrivenRoute) along the points, from the first to the last. */
    private static JsonObject route(String carNum, String name, JsonArray points) {
        JsonObject route = new JsonObject();
        route.addProperty("carNum", carNum);
        route.addProperty("name", name);
        route.add("points", points);
        route.add("steps", new JsonArray());
        if (points.size() > 0) {
            route.add("startAndPoint", startEnd(points.get(0).getAsJsonObject(), points.get(points.size() - 1).getAsJsonObject()));
        }
        return route;
    }

    private static JsonObject startEnd(JsonObject start, JsonObject end) {
        JsonObject startEnd = new JsonObject();
        startEnd.add("start_address", start.get("address"));
        startEnd.addProperty("start_lat", start.get("lat").getAsString());
        startEnd.addProperty("start_lng", start.get("lng").getAsString());
        startEnd.add("end_address", end.get("address"));
        startEnd.addProperty("end_lat", end.get("lat").getAsString());
        startEnd.addProperty("end_lng", end.get("lng").getAsString());
        return startEnd;
    }

    static JsonObject plan(Call call, String id) {
        JsonObject plan = id.isEmpty() ? null : call.store.find("filing_plans", "id", id);
        if (plan == null) {
            throw new ApiError(400, "备案方案不存在");
        }
        return plan;
    }

    /** The approved plans (3) whose cars hold this one. */
    private static List<JsonObject> plansOf(Call call, String carNum) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("filing_plans")) {
            JsonObject plan = e.getAsJsonObject();
            for (JsonElement car : plan.getAsJsonArray("cars")) {
                if (plan.get("status").getAsInt() == 3 && car.getAsJsonObject().get("car_num").getAsString().equals(carNum)) {
                    out.add(plan);
                }
            }
        }
        return out;
    }

    private Object carInfo(Call call) {
        String carNum = plate(call.str("car_number"));
        JsonObject car = call.store.find("patrol_cars", "car_num", carNum);
        JsonObject top = new JsonObject();
        top.addProperty("car_number", carNum);
        top.addProperty("isCarDirectory", call.store.find("cars", "car_num", carNum) != null ? 1 : 0);
        top.addProperty("isBindDevice", car == null ? 0 : car.get("bind_device").getAsInt());
        top.addProperty("remark", "");

        JsonArray today = new JsonArray();
        JsonArray violations = new JsonArray();
        for (JsonElement e : patrols(call, carNum, false)) {
            JsonObject patrol = e.getAsJsonObject();
            if (patrol.get("created_time").getAsString().startsWith(Store.now().substring(0, 10))) {
                today.add(patrol);
            }
            if (patrol.get("is_violation").getAsInt() == 1) {
                violations.add(history(patrol));
            }
        }
        JsonArray plans = new JsonArray();
        for (JsonObject plan : plansOf(call, carNum)) {
            for (JsonElement r : plan.getAsJsonArray("routes")) {
                JsonObject route = r.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("plan_id", plan.get("id"));
                item.add("route_id", route.get("route_id"));
                item.add("transport_route_id", route.get("transport_route_id"));
                item.add("start_name", route.get("start_address"));
                item.add("end_name", route.get("end_address"));
                item.add("in_volume", route.get("in_volume"));
                item.add("materiel_name", route.get("materiel_name"));
                item.add("start_date", plan.get("start_date"));
                item.add("end_date", plan.get("end_date"));
                item.add("plan_type", plan.get("plan_type"));
                item.add("plan_type_text", plan.get("plan_type_text"));
                plans.add(item);
            }
        }
        JsonObject offline = new JsonObject();
        if (car != null) {
            offline.add("offlineStatus", car.get("offline_status"));
            offline.add("time", car.get("offline_time"));
            offline.add("remark", car.get("offline_remark"));
        }
        JsonObject carPart = new JsonObject();
        carPart.add("offlineRecord", offline);
        carPart.add("toDayPatrolRecord", today);
        carPart.add("relationSsPlan", plans);
        carPart.add("historyPatrol", violations);

        JsonArray tickets = new JsonArray();
        for (JsonElement e : call.store.list("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            if (ticket.get("car_num").getAsString().equals(carNum) && ticket.get("start_time").getAsString().startsWith(Store.now().substring(0, 10))) {
                JsonObject materiel = call.store.find("materiels", "id", ticket.get("materiel_id").getAsString());
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "start_name", "end_name", "volumn", "is_end", "user_sign"}) {
                    item.add(field, ticket.get(field));
                }
                item.add("materiel_name", materiel == null ? null : materiel.get("name"));
                item.add("created_time", ticket.get("start_time"));
                item.addProperty("carNum", carNum);
                tickets.add(item);
            }
        }
        JsonObject transport = new JsonObject();
        transport.add("toDayTicket", tickets);

        JsonObject base = new JsonObject();
        JsonObject baseCar = new JsonObject();
        JsonArray transports = new JsonArray();
        if (car != null) {
            for (String field : new String[]{"ship_license_num", "volumn", "files"}) {
                baseCar.add(field, car.get(field));
            }
            transports.add(car.get("transport"));
        }
        base.add("carInfo", baseCar);
        base.add("historyPatrol", violations);
        base.add("driverInfo", car == null ? new JsonArray() : car.get("drivers"));
        base.add("transportInfo", transports);

        JsonObject data = new JsonObject();
        data.add("topInfo", top);
        data.add("carInfo", carPart);
        data.add("transportInfo", transport);
        data.add("baseInfo", base);
        return data;
    }

    /** A patrol: 1 with a violation (its option and photos), 2 without, 3 left without a result. */
    private Object createPatrol(Call call) {
        String carNum = plate(call.need("car_num", "请输入车牌号"));
        int result = call.integer("is_violation", 0);
        if (result < 1 || result > 3) {
            throw new ApiError(400, "请选择检查结果");
        }
        JsonArray options = call.store.list("patrol_violation_options");
        int option = call.integer("violation_option", 0);
        if (result == 1 && (option < 1 || option > options.size())) {
            throw new ApiError(400, "请选择违规事项");
        }
        JsonObject patrol = new JsonObject();
        patrol.addProperty("area_id", call.areaId());
        patrol.addProperty("car_num", carNum);
        patrol.addProperty("is_violation", result);
        patrol.addProperty("violation_option", result == 1 ? option : 0);
        patrol.addProperty("option_text", result == 1 ? options.get(option - 1).getAsString() : "");
        patrol.addProperty("remark", call.str("remark"));
        patrol.addProperty("photo", call.str("photo"));
        patrol.addProperty("created_by", call.userId());
        patrol.add("created_name", call.user.get("name"));
        patrol.addProperty("created_time", Store.now());
        patrol.addProperty("deleted", 0);
        call.store.add("patrols", patrol);
        return "提交成功";
    }

    /** A filed line of a plan (DrivenRoute): its route's steps, the car's track of today and the plan's own data. */
    private Object planRoute(Call call) {
        JsonObject plan = plan(call, call.str("plan_id"));
        JsonObject route = null;
        for (JsonElement r : plan.getAsJsonArray("routes")) {
            if (call.str("route_id").isEmpty() || r.getAsJsonObject().get("route_id").getAsString().equals(call.str("route_id"))) {
                route = r.getAsJsonObject();
                break;
            }
        }
        if (route == null) {
            throw new ApiError(400, "备案线路不存在");
        }
        String carNum = plate(call.str("car_number"));
        JsonArray steps = new JsonArray();
        for (JsonElement s : route.getAsJsonArray("steps")) {
            JsonObject step = s.getAsJsonObject();
            steps.add(mapPoint(step.get("address").getAsString(), step.get("lat").getAsString(), step.get("lng").getAsString()));
        }
        JsonObject line = route(carNum, plan.get("start_name").getAsString() + "-" + plan.get("end_name").getAsString(),
                points(call, carNum, Store.now().substring(0, 10)));
        line.add("steps", steps);
        if (steps.size() > 0) {
            line.add("startAndPoint", startEnd(steps.get(0).getAsJsonObject(), steps.get(steps.size() - 1).getAsJsonObject()));
        }
        line.add("start_name", route.get("start_address"));
        line.add("end_name", route.get("end_address"));
        line.add("materiel_name", route.get("materiel_name"));
        line.add("in_volume", route.get("in_volume"));
        line.add("transport_route_id", route.get("transport_route_id"));
        line.addProperty("distance", Math.round(route.get("distance").getAsDouble() * 1000));
        return line;
    }

    /** A plan as ReportPlanDetail: its base data, routes and cars. */
    static JsonObject planDetail(JsonObject plan) {
        JsonObject base = new JsonObject();
        base.add("transportName", plan.get("transport_name"));
        base.add("createdTime", plan.get("created_time"));
        base.add("startName", plan.get("start_name"));
        base.add("startDate", plan.get("start_date"));
        base.add("endDate", plan.get("end_date"));
        base.add("outVolume", plan.get("out_volume"));
        base.addProperty("content", plan.get("content").toString());
        JsonArray routes = new JsonArray();
        for (JsonElement r : plan.getAsJsonArray("routes")) {
            JsonObject route = r.getAsJsonObject();
            JsonObject planRoute = new JsonObject();
            planRoute.add("materielName", route.get("materiel_name"));
            planRoute.add("inVolume", route.get("in_volume"));
            JsonObject transportRoute = new JsonObject();
            transportRoute.add("startAddress", route.get("start_address"));
            transportRoute.add("endAddress", route.get("end_address"));
            transportRoute.add("distance", route.get("distance"));
            JsonObject item = new JsonObject();
            item.add("ssPlanRoute", planRoute);
            item.add("ssTransportRoute", transportRoute);
            item.add("steps", route.get("steps"));
            routes.add(item);
        }
        JsonArray cars = new JsonArray();
        for (JsonElement c : plan.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            JsonObject planCar = new JsonObject();
            planCar.add("carNum", car.get("car_num"));
            planCar.add("driverName", car.get("driver_name"));
            planCar.add("transportType", car.get("transport_type"));
            JsonObject item = new JsonObject();
            item.add("ssPlanCar", planCar);
            cars.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("isValid", plan.get("status").getAsInt() == 3 && plan.get("end_date").getAsString().compareTo(Store.now()) >= 0 ? 1 : 0);
        detail.add("baseInfo", base);
        detail.add("routeInfo", routes);
        detail.add("carInfo", cars);
        return detail;
    }
}
