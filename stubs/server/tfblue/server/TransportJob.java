/*
 * Registers "ticket" handlers for transport plans, settlements, credit scores, drivers, the
 * sand/stone directory, gray and black lists, and the truck photo check; each handler reads
 * request fields from the Call, filters records from the shared store (mostly through
 * HomeJob.mine), and answers with Gson objects. Audit, verification and feedback handlers change
 * stored records in place, and the photo check adds a clean_checks record. When the user has a
 * company_id, company(call) limits plan, trip, settlement, accident, credit and list results to
 * that company. Credit scores are 100 minus the summed deductions of a month or quarter. A pending
 * verification older than 72 hours is reported as status 3.
 */
package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the transport administration jobs (H9-H16): transport plans audited by the traffic
 * police, settlements and operation settlements worked out from the trips, credit points and
 * ranking from the score deductions, the company's drivers, the sand/stone directory, the gray
 * and black lists with their verification, and the truck cleanliness check of a photo.
 */
public class TransportJob implements TfblueServer.Job {

    private static final String[] PLAN_KINDS = {"Dinas", "Concrete", "Interim"};
    private static final String[] ACCIDENT_TYPES = {"", "交通事故", "伤人事故", "死亡事故", "违法行为"};
    /** A verification left pending this long is past its time (未核实). */
    private static final Duration VERIFY_TIME = Duration.ofHours(72);

    @Override
    public void register(TfblueServer server) {
        for (String kind : PLAN_KINDS) {
            server.on("ticket", "app/plan/get" + kind + "PlanLists", call -> plans(call, kind.toLowerCase()));
            server.on("ticket", "app/plan/get" + kind + "PlanDetails", call -> planDetail(call, kind.toLowerCase()));
        }
        server.on("ticket", "app/plan/updateDinasPlanAuditStatus", call -> audit(call, "dinas"));
        server.on("ticket", "app/plan/updateConcretePlanAuditStatus", call -> audit(call, "concrete"));
        server.on("ticket", "app/duplicate_settlement/getPlan", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject plan : HomeJob.mine(call, "settlement_plans")) {
                JsonObject item = new JsonObject();
                item.addProperty("plan_id", plan.get("id").getAsInt());
                item.addProperty("plan_name", plan.get("name").getAsString());
                out.add(item);
            }
            return out;
        });
        server.on("ticket", "app/duplicate_settlement/transport", this::settleTransport);
        server.on("ticket", "app/duplicate_settlement/operat", this::settleOperation);
        server.on("ticket", "app/operation_settlement/site", call -> operation(call, "site"));
        server.on("ticket", "app/operation_settlement/vehicle", call -> operation(call, "car"));
        server.on("ticket", "app/operation_settlement/driver", call -> operation(call, "driver"));
        server.on("ticket", "app/credit_score/getCreditScoreDetails", this::creditPoints);
        server.on("ticket", "app/credit_score/getCreditScoreRanking", this::creditRanking);
        server.on("ticket", "app/credit_score/getAccidentLists", call -> {
            JsonArray all = new JsonArray();
            for (JsonObject event : accidents(call, true)) {
                all.add(event);
            }
            return list(call, all);
        });
        server.on("ticket", "app/credit_score/getAccidentCount", call -> {
            int own = 0;
            int affiliated = 0;
            for (JsonObject event : accidents(call, false)) {
                own += event.get("company_type").getAsInt() == 1 ? 1 : 0;
                affiliated += event.get("company_type").getAsInt() == 2 ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("allCount", own + affiliated);
            out.addProperty("zyCount", own);
            out.addProperty("gkCount", affiliated);
            return out;
        });
        server.on("ticket", "app/Driver/List", call -> {
            JsonArray all = new JsonArray();
            for (JsonObject driver : drivers(call, company(call))) {
                if (matches(call.str("keyword"), driver, "name", "phone")
                        || driver.getAsJsonArray("car_list").toString().contains(call.str("keyword"))) {
                    all.add(driver);
                }
            }
            return list(call, all);
        });
        server.on("ticket", "tao/ss-plan/user-plan", call -> {
            JsonArray plans = new JsonArray();
            for (JsonObject plan : HomeJob.mine(call, "sand_plans")) {
                plans.add(plan);
            }
            JsonObject out = new JsonObject();
            out.add("data", plans);
            out.addProperty("total", plans.size());
            return out;
        });
        server.on("ticket", "app/plan/tempLists", this::sandDirectory);
        server.on("ticket", "app/transport_and_vehicle/carList2", call -> {
            JsonObject project = call.store.find("sand_projects", "id", call.need("id", "缺少项目id"));
            if (project == null) {
                throw new ApiError(400, "项目不存在");
            }
            return project.get("cars");
        });
        server.on("ticket", "web/blacklist/getCarBlacklist", call -> blacklist(call, "blacklist_cars"));
        server.on("ticket", "web/blacklist/getDriverBlacklist", call -> blacklist(call, "blacklist_drivers"));
        server.on("ticket", "web/blacklist/getVerifyAccountLists", call -> blacklist(call, "blacklist_verifies"));
        server.on("ticket", "web/blacklist/getDetails", this::blacklistDetail);
        server.on("ticket", "web/blacklist/getDriverLists", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject driver : drivers(call, call.need("transport_id", "未知运企ID"))) {
                JsonObject item = new JsonObject();
                item.add("driver_id", driver.get("id"));
                item.add("driver_name", driver.get("name"));
                out.add(item);
            }
            return out;
        });
        server.on("ticket", "web/blacklist/verifyAccount", call -> {
            JsonObject verify = call.store.find("blacklist_verifies", "id", call.need("list_id", "缺少核实记录"));
            JsonObject driver = call.store.find("company_drivers", "id", call.str("driver_id"));
            if (verify == null || driver == null || !driver.get("company_id").equals(verify.get("company_id"))) {
                throw new ApiError(400, "请选择本运企的驾驶员");
            }
            if (verifyStatus(verify) != 1) {
                throw new ApiError(400, "该记录不在核实期内");
            }
            verify.addProperty("status", 2);
            verify.add("driver_id", driver.get("id"));
            verify.addProperty("verify_time", Store.now());
            return "核实成功";
        });
        server.on("ticket", "app/car_punish/aiClean", this::aiClean);
        server.on("ticket", "app/car_punish/isAccurate", call -> {
            JsonObject check = call.store.find("clean_checks", "id", call.need("id", "缺少检测记录"));
            if (check == null) {
                throw new ApiError(400, "检测记录不存在");
            }
            check.addProperty("is_accurate", call.integer("is_accurate", 0));
            check.addProperty("remark", call.need("remark", "请选择反馈原因"));
            return "反馈成功";
        });
    }

    // ---- H9 transport plans -------------------------------------------------------------------

    /**
     * A page of the area's plans of one kind, newest first: in the time range, with the keyword in
     * a plate, the company or the places. Plans of the routes filter by audit status (1 all, 2
     * pending, 3 audited), temporary plans by material.
     */
    private Object plans(Call call, String kind) {
        int status = call.integer("audit_status", 1);
        int materiel = call.integer("materiel_id", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject plan : HomeJob.mine(call, "transport_plans")) {
            boolean statusOk = "interim".equals(kind) || status == 1 || (status == 2) == (plan.get("audit_status").getAsInt() == 2);
            boolean materielOk = !"interim".equals(kind) || materiel <= 0 || plan.get("materiel_id").getAsInt() == materiel;
            if (kind.equals(plan.get("kind").getAsString()) && statusOk && materielOk && call.inRange(plan, "created_time")
                    && (matches(call.str("keyword"), plan, "transport_name", "start_name", "end_name")
                    || plan.getAsJsonArray("cars").toString().contains(call.str("keyword")))) {
                found.add(plan);
            }
        }
        found.sort((a, b) -> b.get("created_time").getAsString().compareTo(a.get("created_time").getAsString()));
        JsonArray all = new JsonArray();
        for (JsonObject plan : found) {
            JsonObject item = plan.deepCopy();
            item.addProperty("materiel", materiel(call, plan));
            item.addProperty("statusText", statusText(plan.get("audit_status").getAsInt(), kind));
            all.add(item);
        }
        return list(call, all);
    }

    private static String statusText(int status, String kind) {
        if ("interim".equals(kind)) {
            return "已报备";
        }
        return status == 4 ? "审核通过" : status == 3 ? "审核不通过" : "待审核";
    }

    private Object planDetail(Call call, String kind) {
        JsonObject plan = plan(call, kind, call.str("interim".equals(kind) ? "interim_plan_id" : kind + "_plan_id"));
        JsonArray base = new JsonArray();
        base.add(row("申报单位", plan.get("transport_name").getAsString()));
        base.add(row("物品", materiel(call, plan)));
        base.add(row("运输时间", plan.get("start_date").getAsString() + " 至 " + plan.get("end_date").getAsString()));
        base.add(row("申报时间", plan.get("created_time").getAsString()));
        JsonArray text = new JsonArray();
        text.add(row("起点", plan.get("start_name").getAsString()));
        text.add(row("终点", plan.get("end_name").getAsString()));
        text.add(row("途经", plan.get("via").getAsString()));
        JsonObject out = new JsonObject();
        out.add("baseInfo", base);
        if ("interim".equals(kind)) {
            JsonArray routes = new JsonArray();
            routes.add(text);
            out.add("routeInfo", routes);
            return out;
        }
        JsonObject status = new JsonObject();
        status.add("status", plan.get("audit_status"));
        status.add("record", plan.get("advice"));
        status.add("dinas_plan_id", plan.get("id"));
        status.addProperty("boolSs", "dinas".equals(kind));
        JsonObject route = new JsonObject();
        route.add("points", plan.get("points"));
        route.add("text", text);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonArray cars = new JsonArray();
        for (JsonElement carNum : plan.getAsJsonArray("cars")) {
            JsonObject driver = driverOf(call, carNum.getAsString());
            JsonObject car = new JsonObject();
            car.add("car_num", carNum);
            car.addProperty("driver_name", driver == null ? "" : driver.get("name").getAsString());
            car.addProperty("driver_license_num", driver == null ? "" : driver.get("license_num").getAsString());
            car.addProperty("garbage_license_num", "准运" + carNum.getAsString().substring(1));
            car.addProperty("type", materiel(call, plan));
            cars.add(car);
        }
        out.add("auditStatus", status);
        out.add("baseInfo", base);
        out.add("routeInfo", routes);
        out.add("carInfo", cars);
        return out;
    }

    /** Approves (status 4) or rejects (status 3, with the reason) a plan; the auditor and time are kept. */
    private Object audit(Call call, String kind) {
        JsonObject plan = plan(call, kind, call.str(kind + "_plan_id"));
        int status = call.integer("status", 0);
        if (status != 3 && status != 4) {
            throw new ApiError(400, "请选择审核意见");
        }
        String advice = status == 3 ? call.need("advice", "请输入审核意见") : call.str("advice");
        plan.addProperty("audit_status", status);
        plan.addProperty("advice", advice);
        plan.addProperty("audit_name", call.user.get("name").getAsString());
        plan.addProperty("audit_time", Store.now());
        return null;
    }

    private static JsonObject plan(Call call, String kind, String id) {
        JsonObject plan = call.store.find("transport_plans", "id", id);
        if (plan == null || !kind.equals(plan.get("kind").getAsString())) {
            throw new ApiError(400, "运输申报不存在");
        }
        return plan;
    }

    private static JsonObject row(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("type", 0);
        row.addProperty("value", value);
        return row;
    }

    // ---- H10 settlements ----------------------------------------------------------------------

    /** The chosen settlement plan of the area (the first when none is chosen). */
    private static JsonObject settlementPlan(Call call) {
        List<JsonObject> plans = HomeJob.mine(call, "settlement_plans");
        for (JsonObject plan : plans) {
            if (plan.get("id").getAsString().equals(call.str("plan_id"))) {
                return plan;
            }
        }
        if (plans.isEmpty()) {
            throw new ApiError(400, "暂无结算项目");
        }
        return plans.get(0);
    }

    /** The area's trips in the request's range; a transport company sees only its own cars' trips. */
    private static List<JsonObject> trips(Call call) {
        String company = company(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject trip : HomeJob.mine(call, "trips")) {
            JsonObject car = call.store.find("cars", "car_num", trip.get("car_num").getAsString());
            if (call.inRange(trip, "time") && (company.isEmpty() || car != null && car.get("company_id").getAsString().equals(company))) {
                out.add(trip);
            }
        }
        return out;
    }

    /** Per material of the trips: count, volume, money at the plan's price. */
    private static JsonArray byMateriel(Call call, List<JsonObject> trips, JsonObject prices) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject trip : trips) {
            String id = trip.get("materiel_id").getAsString();
            JsonObject meta = out.computeIfAbsent(id, k -> {
                JsonObject m = new JsonObject();
                m.addProperty("materiel_name", materiel(call, trip));
                m.addProperty("count", 0);
                m.addProperty("volumn", 0.0);
                m.addProperty("total_money", 0.0);
                m.addProperty("punish_money", 0.0);
                return m;
            });
            double volume = trip.get("volumn").getAsDouble();
            meta.addProperty("count", meta.get("count").getAsInt() + 1);
            meta.addProperty("volumn", meta.get("volumn").getAsDouble() + volume);
            meta.addProperty("total_money", meta.get("total_money").getAsDouble() + volume * prices.get(id).getAsDouble());
        }
        JsonArray array = new JsonArray();
        out.values().forEach(array::add);
        return array;
    }

    private static double sum(JsonArray metas, String field) {
        double total = 0;
        for (JsonElement meta : metas) {
            total += meta.getAsJsonObject().get(field).getAsDouble();
        }
        return total;
    }

    /** Each company's transport fee for the trips of the range, less its deductions' penalties. */
    private Object settleTransport(Call call) {
        JsonObject plan = settlementPlan(call);
        JsonArray info = new JsonArray();
        double total = 0;
        double punish = 0;
        for (JsonObject company : HomeJob.mine(call, "companies")) {
            String id = company.get("id").getAsString();
            if (!company(call).isEmpty() && !company(call).equals(id)) {
                continue;
            }
            List<JsonObject> trips = new ArrayList<>();
            for (JsonObject trip : trips(call)) {
                if (call.store.find("cars", "car_num", trip.get("car_num").getAsString()).get("company_id").getAsString().equals(id)) {
                    trips.add(trip);
                }
            }
            double points = 0;
            for (JsonObject deduction : HomeJob.mine(call, "score_deductions")) {
                if (deduction.get("company_id").getAsString().equals(id) && call.inRange(deduction, "time")) {
                    points += deduction.get("deduct").getAsDouble();
                }
            }
            JsonArray metas = byMateriel(call, trips, plan.getAsJsonObject("prices"));
            JsonObject item = new JsonObject();
            item.add("transport_name", company.get("name"));
            item.addProperty("total_money", sum(metas, "total_money"));
            item.addProperty("punish_money", points * plan.get("punish_per_point").getAsDouble());
            item.add("meta", metas);
            total += sum(metas, "total_money");
            punish += points * plan.get("punish_per_point").getAsDouble();
            info.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("count_total_money", total);
        meta.addProperty("count_punish_money", punish);
        meta.addProperty("count_reward_money", total - punish);
        JsonObject out = new JsonObject();
        out.add("meta", meta);
        out.add("info", info);
        return out;
    }

    /** The operator's fee: the volume of the range's trips at the plan's operation price. */
    private Object settleOperation(Call call) {
        JsonObject plan = settlementPlan(call);
        JsonObject prices = new JsonObject();
        for (String id : plan.getAsJsonObject("prices").keySet()) {
            prices.add(id, plan.get("operation_price"));
        }
        JsonArray metas = byMateriel(call, trips(call), prices);
        JsonObject out = new JsonObject();
        out.add("company_name", plan.get("operator"));
        out.addProperty("total_money", sum(metas, "total_money"));
        out.addProperty("punish_money", 0);
        out.add("meta", metas);
        return out;
    }

    /** The range's trips grouped by site, car or driver: trips and volume each, and in all. */
    private Object operation(Call call, String by) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        int count = 0;
        double volume = 0;
        for (JsonObject trip : trips(call)) {
            String carNum = trip.get("car_num").getAsString();
            JsonObject driver = driverOf(call, carNum);
            String key = "site".equals(by) ? trip.get("site").getAsString() : "car".equals(by) ? carNum
                    : driver == null ? "" : driver.get("name").getAsString();
            if (key.isEmpty() || !key.toUpperCase().contains(call.str("keyword").toUpperCase())) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(key, k -> {
                JsonObject r = new JsonObject();
                JsonObject company = call.store.find("companies", "id", call.store.find("cars", "car_num", carNum).get("company_id").getAsString());
                JsonObject site = call.store.find("sites", "name", k);
                r.addProperty("building_name", trip.get("site").getAsString());
                r.addProperty("building_address", site == null ? "" : site.has("address") ? site.get("address").getAsString() : "");
                r.addProperty("car_num", carNum);
                r.add("transport_name", company.get("name"));
                r.addProperty("driver_name", driver == null ? "" : driver.get("name").getAsString());
                r.addProperty("driver_phone", driver == null ? "" : driver.get("phone").getAsString());
                r.addProperty("count", 0);
                r.addProperty("volumn", 0.0);
                return r;
            });
            row.addProperty("count", row.get("count").getAsInt() + 1);
            row.addProperty("volumn", row.get("volumn").getAsDouble() + trip.get("volumn").getAsDouble());
            count++;
            volume += trip.get("volumn").getAsDouble();
        }
        JsonArray info = new JsonArray();
        rows.values().forEach(info::add);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", rows.size());
        meta.addProperty("count", count);
        meta.addProperty("volumn", volume);
        JsonObject out = new JsonObject();
        out.add("meta", meta);
        out.add("info", info);
        return out;
    }

    // ---- H11 credit points and ranking --------------------------------------------------------

    /** A company's deductions between the two dates (yyyy-MM-dd, both included). */
    private static List<JsonObject> deductions(Call call, String company, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject deduction : HomeJob.mine(call, "score_deductions")) {
            String day = deduction.get("time").getAsString().substring(0, 10);
            if (deduction.get("company_id").getAsString().equals(company)
                    && day.compareTo(from.toString()) >= 0 && day.compareTo(to.toString()) <= 0) {
                out.add(deduction);
            }
        }
        return out;
    }

    private static int deducted(List<JsonObject> deductions) {
        int points = 0;
        for (JsonObject deduction : deductions) {
            points += deduction.get("deduct").getAsInt();
        }
        return points;
    }

    private static String level(int score) {
        return score >= 95 ? "AAA" : score >= 90 ? "AA" : score >= 80 ? "A" : "B";
    }

    /** The user's company's month (date yyyy-MM, this month when empty): its score, deductions by kind, its rank. */
    private Object creditPoints(Call call) {
        LocalDate from = LocalDate.parse((call.str("date").isEmpty() ? Store.now().substring(0, 7) : call.str("date")) + "-01");
        LocalDate to = from.plusMonths(1).minusDays(1);
        String company = company(call);
        List<JsonObject> mine = deductions(call, company, from, to);
        int score = 100 - deducted(mine);
        int rank = 1;
        for (JsonObject other : HomeJob.mine(call, "companies")) {
            rank += 100 - deducted(deductions(call, other.get("id").getAsString(), from, to)) > score ? 1 : 0;
        }
        JsonObject top = new JsonObject();
        top.addProperty("level", level(score));
        top.addProperty("g_car", count(mine, "guakao"));
        top.addProperty("z_car", count(mine, "ziyou"));
        top.addProperty("d_score", score);
        top.addProperty("k_score", deducted(mine));
        top.addProperty("z_score", 100);
        top.addProperty("ranking", rank);
        JsonArray body = new JsonArray();
        for (int type = 1; type < ACCIDENT_TYPES.length; type++) {
            int points = 0;
            int events = 0;
            for (JsonObject deduction : mine) {
                if (detail(call, deduction).get("type").getAsInt() == type) {
                    points += deduction.get("deduct").getAsInt();
                    events++;
                }
            }
            int cars = carsOf(call, company).size();
            JsonObject item = new JsonObject();
            item.addProperty("title", ACCIDENT_TYPES[type]);
            item.addProperty("department", "成都市交警支队");
            item.addProperty("z_score", 25);
            item.addProperty("d_score", 25 - points);
            item.addProperty("k_score", points);
            item.addProperty("type", type);
            item.addProperty("prt", cars == 0 ? "0%" : events * 100 / cars + "%");
            body.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("top", top);
        out.add("body", body);
        return out;
    }

    private static int count(List<JsonObject> deductions, String kind) {
        int n = 0;
        for (JsonObject deduction : deductions) {
            n += kind.equals(deduction.get("kind").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The area's companies by their score of the quarter, the user's own first. */
    private Object creditRanking(Call call) {
        int quarter = Math.max(1, call.integer("quarter", 1));
        LocalDate from = LocalDate.of(call.integer("year", LocalDate.now().getYear()), quarter * 3 - 2, 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject company : HomeJob.mine(call, "companies")) {
            String id = company.get("id").getAsString();
            int score = 100 - deducted(deductions(call, id, from, from.plusMonths(3).minusDays(1)));
            JsonObject row = new JsonObject();
            row.addProperty("transport_id", company.get("id").getAsInt());
            row.add("title", company.get("name"));
            row.addProperty("car_count", carsOf(call, id).size());
            row.addProperty("level", level(score));
            row.addProperty("score", score);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonObject self = new JsonObject();
        self.addProperty("ranking", 0);
        JsonArray other = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            row.addProperty("ranking", i + 1);
            if (row.get("transport_id").getAsString().equals(company(call))) {
                self = row;
            } else if (matches(call.str("keyword"), row, "title")) {
                other.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("self", self);
        out.add("other", call.page(other));
        return out;
    }

    /** The company's deductions of one accident type in the range, as listed events (newest first). */
    private static List<JsonObject> accidents(Call call, boolean byCarType) {
        String[] range = call.range();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject deduction : HomeJob.mine(call, "score_deductions")) {
            JsonObject detail = detail(call, deduction);
            int carType = "ziyou".equals(deduction.get("kind").getAsString()) ? 1 : 2;
            if (deduction.get("company_id").getAsString().equals(company(call)) && call.inRange(deduction, "time")
                    && detail.get("type").getAsInt() == call.integer("accident_type", 0)
                    && detail.get("car_number").getAsString().contains(call.str("car_number").toUpperCase())
                    && (!byCarType || call.integer("car_type", 0) == 0 || call.integer("car_type", 0) == carType)) {
                JsonObject event = detail.deepCopy();
                event.addProperty("acci_driver", detail.get("driver").getAsString());
                event.addProperty("acci_address", detail.get("address").getAsString());
                event.addProperty("ille_address", detail.get("address").getAsString());
                event.add("start_time", deduction.get("time"));
                event.addProperty("company_type", carType);
                out.add(0, event);
            }
        }
        return out;
    }

    /** What happened behind a score deduction (credit_details, by deduction_id). */
    private static JsonObject detail(Call call, JsonObject deduction) {
        JsonObject detail = call.store.find("credit_details", "deduction_id", deduction.get("id").getAsString());
        if (detail == null) {
            throw new ApiError(500, "扣分记录缺少明细: " + deduction.get("id"));
        }
        return detail;
    }

    // ---- H12 drivers, H13 sand/stone directory --------------------------------------------------

    /** The drivers of a company. */
    private static List<JsonObject> drivers(Call call, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("company_drivers")) {
            if (e.getAsJsonObject().get("company_id").getAsString().equals(company)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject driverOf(Call call, String carNum) {
        for (JsonElement e : call.store.list("company_drivers")) {
            if (e.getAsJsonObject().getAsJsonArray("car_list").toString().contains("\"" + carNum + "\"")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> carsOf(Call call, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("cars")) {
            if (e.getAsJsonObject().get("company_id").getAsString().equals(company)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The projects of a sand/stone plan (building_id) whose name holds the keyword, with their cars counted. */
    private Object sandDirectory(Call call) {
        JsonArray all = new JsonArray();
        int cars = 0;
        int devices = 0;
        int online = 0;
        for (JsonElement e : call.store.list("sand_projects")) {
            JsonObject project = e.getAsJsonObject();
            if (!project.get("plan_id").getAsString().equals(call.str("building_id")) && !call.str("building_id").isEmpty()
                    || !matches(call.str("keyword"), project, "name")) {
                continue;
            }
            JsonObject meta = new JsonObject();
            for (String field : new String[]{"installed", "uninstalled", "online", "offline"}) {
                meta.addProperty(field, 0);
            }
            for (JsonElement c : project.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                String field = car.get("device").getAsInt() == 1 ? "installed" : "uninstalled";
                meta.addProperty(field, meta.get(field).getAsInt() + 1);
                field = car.get("online").getAsInt() == 1 ? "online" : "offline";
                meta.addProperty(field, meta.get(field).getAsInt() + 1);
            }
            JsonObject item = new JsonObject();
            item.add("id", project.get("id"));
            item.add("name", project.get("name"));
            item.add("meta", meta);
            all.add(item);
            cars += project.getAsJsonArray("cars").size();
            devices += meta.get("installed").getAsInt();
            online += meta.get("online").getAsInt();
        }
        JsonObject total = new JsonObject();
        total.addProperty("car_total", cars);
        total.addProperty("device_car_total", devices);
        total.addProperty("online_car_total", online);
        total.addProperty("offline_car_total", cars - online);
        JsonObject out = new JsonObject();
        out.add("data", call.page(all));
        out.add("total_info", total);
        return out;
    }

    // ---- H14 gray / black lists ---------------------------------------------------------------

    /**
     * A page of one list (list_type 1 gray, 2 black) of the area, newest first; a transport
     * company sees its own entries. Verifications filter by status (0 all, 1 pending, 2 verified,
     * 3 past their time).
     */
    private Object blacklist(Call call, String name) {
        String company = company(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : HomeJob.mine(call, name)) {
            JsonObject item = entry.deepCopy();
            fill(call, item);
            int status = call.integer("status", 0);
            if (entry.get("list_type").getAsInt() == call.integer("list_type", 1)
                    && (company.isEmpty() || entry.get("company_id").getAsString().equals(company))
                    && matches(call.str("keyword"), item, "car_num", "driver_name", "transport_name")
                    && (!"blacklist_verifies".equals(name) || status == 0 || item.get("status").getAsInt() == status)) {
                found.add(item);
            }
        }
        found.sort((a, b) -> b.get("created_time").getAsString().compareTo(a.get("created_time").getAsString()));
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return list(call, all);
    }

    /** Adds the names an entry shows: area, company, driver; for a verification its status and time left. */
    private static void fill(Call call, JsonObject item) {
        item.add("area_name", call.store.area(item.get("area_id").getAsInt()).get("name"));
        item.add("transport_id", item.get("company_id"));
        item.add("transport_name", call.store.find("companies", "id", item.get("company_id").getAsString()).get("name"));
        JsonObject driver = item.has("driver_id") ? call.store.find("company_drivers", "id", item.get("driver_id").getAsString()) : null;
        item.addProperty("driver_name", driver == null ? "" : driver.get("name").getAsString());
        if (driver != null) {
            item.add("id_card", driver.get("id_card"));
        }
        if (item.has("status")) {
            item.addProperty("status", verifyStatus(item));
            Duration left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(item.get("created_time").getAsString(), Store.TIME).plus(VERIFY_TIME));
            item.addProperty("surplus_time", left.isNegative() ? "0小时" : left.toHours() + "小时" + left.toMinutesPart() + "分");
        }
    }

    private static int verifyStatus(JsonObject verify) {
        int status = verify.get("status").getAsInt();
        boolean late = LocalDateTime.parse(verify.get("created_time").getAsString(), Store.TIME).plus(VERIFY_TIME).isBefore(LocalDateTime.now());
        return status == 1 && late ? 3 : status;
    }

    /** An entry of the car (list_type 1) or driver (2) lists with its history. */
    private Object blacklistDetail(Call call) {
        JsonObject entry = call.store.find(call.integer("list_type", 1) == 2 ? "blacklist_drivers" : "blacklist_cars", "id", call.need("list_id", "缺少名单记录"));
        if (entry == null) {
            throw new ApiError(400, "名单记录不存在");
        }
        JsonObject base = entry.deepCopy();
        fill(call, base);
        JsonObject out = new JsonObject();
        out.add("base_info", base);
        out.add("flows", entry.get("flows"));
        return out;
    }

    // ---- H15 truck cleanliness ------------------------------------------------------------------

    /**
     * Checks the uploaded photo of one side of a truck: the share of mud-brown, dust-grey and
     * paint-damage (rust-red) pixels; the truck is clean when mud and dust stay under 10%. The
     * check is kept (clean_checks) for the user's feedback.
     */
    private Object aiClean(Call call) {
        String url = call.need("photo", "请先拍照");
        byte[] photo = FileJob.file(url);
        BufferedImage image;
        try {
            image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new ApiError(400, "图片无法识别，请重新拍照");
        }
        int mud = 0;
        int dust = 0;
        int paint = 0;
        int pixels = image.getWidth() * image.getHeight();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 0xff;
                int g = rgb >> 8 & 0xff;
                int b = rgb & 0xff;
                int max = Math.max(r, Math.max(g, b));
                int min = Math.min(r, Math.min(g, b));
                if (r > g && g > b && max - min > 40 && r < 200 && g > 40) {
                    mud++;
                } else if (r > 150 && g < 80 && b < 80) {
                    paint++;
                } else if (max - min < 20 && max > 90 && max < 200) {
                    dust++;
                }
            }
        }
        double mudShare = (double) mud / pixels;
        double dustShare = (double) dust / pixels;
        boolean clean = mudShare + dustShare < 0.1;
        JsonObject check = new JsonObject();
        check.addProperty("car_num", call.str("car_num"));
        check.addProperty("direction", call.integer("direction", 0));
        check.addProperty("user_id", call.userId());
        check.addProperty("time", Store.now());
        check.addProperty("picture", url);
        check.addProperty("is_clean", clean ? 1 : 0);
        check.addProperty("score", Math.round((1 - mudShare - dustShare) * 1000) / 10.0);
        check.addProperty("clean_percent", mudShare);
        check.addProperty("dust_percent", dustShare);
        check.addProperty("matter_percent", (double) paint / pixels);
        check.addProperty("text", clean ? "车身干净" : "车身不干净");
        call.store.add("clean_checks", check);
        JsonObject out = check.deepCopy();
        out.addProperty("insert_id", check.get("id").getAsString());
        return out;
    }

    // ---- shared -------------------------------------------------------------------------------

    /** The user's transport company ("" for users of no company). */
    private static String company(Call call) {
        return call.user.has("company_id") ? call.user.get("company_id").getAsString() : "";
    }

    private static String materiel(Call call, JsonObject record) {
        JsonObject materiel = call.store.find("materiels", "id", record.get("materiel_id").getAsString());
        return materiel == null ? "" : materiel.get("name").getAsString();
    }

    /** Whether one of the fields holds the keyword (any case); an empty keyword matches all. */
    private static boolean matches(String keyword, JsonObject record, String... fields) {
        for (String field : fields) {
            if (record.has(field) && record.get(field).getAsString().toUpperCase().contains(keyword.toUpperCase())) {
                return true;
            }
        }
        return keyword.isEmpty();
    }

    /** {total, data: the page asked for}. */
    private static JsonObject list(Call call, JsonArray all) {
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("data", call.page(all));
        return out;
    }
}
