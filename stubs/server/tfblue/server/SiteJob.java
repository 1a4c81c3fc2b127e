package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the building-site jobs (C1-C8): dust alarms and their flow, daily and assigned
 * checks with rectification and audit, spot-check assignment, two-person checks, question reports,
 * construction periods and pending sites. Records live under the data file's "site_" keys; a site
 * user (role 1) works on its own department's records, others on their area's.
 */
public class SiteJob implements TfblueServer.Job {

    /** An alarm's steps: the auth flag that acts on it, the node's name and the step after it. */
    private static final String[][] ALARM_STEPS = {
            {"assign", "告警分派", "deal"}, {"double_assign", "告警分派", "deal"}, {"deal", "告警处理", "audition"},
            {"check", "告警处理", "audition"}, {"change", "整改", "audition"}, {"reform", "整改", "audition"},
            {"audition", "审核", "close"}, {"close", "推送环保", "close_next"}, {"close_next", "环保处理", "done"}};

    @Override
    public void register(TfblueServer server) {
        server.on("tfblue", "tfblueapp/alarm/status_count", this::alarmCounts);
        server.on("tfblue", "tfblueapp/alarm/get_data", call -> call.page(alarms(call, call.str("status"), call.str("token"))));
        server.on("tfblue", "tfblueapp/alarm/alarmflow", this::alarmFlow);
        server.on("tfblue", "tfblueapp/alarm/deal2", call -> node(call, call.str("pn_id")).get("form"));
        server.on("tfblue", "tfblueapp/alarm/deal_ajax2", call -> {
            JsonObject alarm = record(call, "site_alarms", "alarm_id", "告警不存在");
            JsonObject node = nodeAt(call, alarm, "node_id");
            alarm.getAsJsonArray("flow").asList().add(0, flowRecord(call, node.get("name").getAsString(), filled(call), null));
            alarm.add("nodes", node.get("next").deepCopy());
            if (node.getAsJsonArray("next").size() == 0) {
                finish(alarm);
            }
            return "提交成功";
        });
        server.on("tfblue", "tfblueapp/alarm/assign_add", call -> departments(call, call.areaId(), null));
        server.on("tfblue", "tfblueapp/alarm/links_by_department", call -> links(call, call.integer("department_id", 0)));
        for (String step : new String[]{"assign", "double_assign"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step + "_ajax", call -> {
                JsonObject alarm = alarmAt(call, step);
                JsonObject department = department(call, call.integer("department_id", 0));
                alarm.addProperty("department_id", department.get("id").getAsInt());
                JsonObject link = find(department.getAsJsonArray("links"), call.integer("link_id", -1));
                alarm.addProperty("link_name", link == null ? "" : link.get("name").getAsString());
                moveAlarm(call, alarm, step, new JsonArray(), department.get("name").getAsString());
                return "分派成功";
            });
        }
        for (String step : new String[]{"deal", "check", "change", "audition", "closenext", "reform"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step, call -> alarmForm(call, step));
        }
        server.on("tfblue", "tfblueapp/alarm/close", call -> alarmForm(call, "close"));
        for (String step : new String[]{"deal", "check", "change", "audition", "closenext", "reform"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step + "_ajax", call -> {
                String key = step.equals("closenext") ? "close_next" : step;
                JsonObject alarm = alarmAt(call, key);
                JsonArray list = filled(call);
                // An audit that fails any item sends the alarm back to be dealt with again.
                moveAlarm(call, alarm, key, list, null);
                if (key.equals("audition") && !passed(list)) {
                    alarm.addProperty("step", "deal");
                }
                return "提交成功";
            });
        }
        server.on("tfblue", "tfblueapp/alarm/close_ajax", call -> {
            JsonObject alarm = alarmAt(call, "close");
            boolean post = call.str("post").equals("Y");
            moveAlarm(call, alarm, "close", item("是否推送环保", post ? "推送环保" : "不推送环保"), null);
            if (!post) {
                finish(alarm);
            }
            return post ? "已推送环保" : "告警已结案";
        });

        server.on("tfblue", "tfblueapp/check_tmp/checked_departments_by_checking", this::checkedDepartments);
        server.on("tfblue", "tfblueapp/check_tmp/checked_instance", call -> {
            JsonObject data = new JsonObject();
            data.add("instances", links(call, call.integer("departmented_id", 0)));
            data.add("lists", call.store.object("site_check_forms").get("daily"));
            return data;
        });
        server.on("tfblue", "tfblueapp/check_tmp/check_put", this::addCheck);
        server.on("tfblue", "tfblueapp/check_tmp/datas", call -> call.page(checks(call, statuses(call))));
        server.on("tfblue", "tfblueapp/check_tmp/counts", call -> {
            JsonArray counts = new JsonArray();
            counts.add(checks(call, new int[]{1}).size());
            counts.add(checks(call, new int[]{2, 3}).size());
            return counts;
        });
        server.on("tfblue", "tfblueapp/check_tmp/checkflow", this::checkFlow);
        server.on("tfblue", "tfblueapp/check_tmp/get_list", call -> nodeAt(call, record(call, "site_checks", "check_id", "检查不存在"), "pn_id").get("form"));
        server.on("tfblue", "tfblueapp/check_tmp/deal_put", call -> {
            JsonObject check = record(call, "site_checks", "check_id", "检查不存在");
            JsonObject node = nodeAt(call, check, "pn_id");
            JsonArray list = filled(call);
            check.add("nodes", node.get("next").deepCopy());
            moveCheck(call, check, node.get("name").getAsString(), list, node.getAsJsonArray("next").size() == 0 ? 3 : check.get("status").getAsInt());
            return "提交成功";
        });
        server.on("tfblue", "tfblueapp/check/checkassign", call -> {
            record(call, "site_checks", "check_id", "检查不存在");
            JsonObject data = new JsonObject();
            data.add("lists", call.store.object("site_check_forms").get("daily"));
            return data;
        });
        server.on("tfblue", "tfblueapp/check/check_assign_put", call -> checked(call, 0, "执行点检"));
        server.on("tfblue", "tfblueapp/check/recheck_put", call -> checked(call, 2, "复查"));
        server.on("tfblue", "tfblueapp/check/reform_put", call -> {
            JsonObject check = checkAt(call, 1);
            String description = call.need("description", "请输入整改描述");
            JsonElement images = call.params.get("images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
                throw new ApiError(400, "请拍摄整改图片");
            }
            JsonObject value = new JsonObject();
            value.addProperty("name", "整改照片");
            value.addProperty("type", 5);
            value.addProperty("value", String.join("|", images.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toArray(String[]::new)));
            JsonArray list = item("整改描述", description);
            list.get(0).getAsJsonObject().getAsJsonArray("item").add(value);
            moveCheck(call, check, "整改", list, 2);
            return "整改已提交";
        });
        server.on("tfblue", "tfblueapp/check/audit", this::audit);
        server.on("tfblue", "tfblueapp/check/audit_put", call -> {
            JsonObject check = checkAt(call, 4);
            String remark = call.need("audit_remark", "请输入审核意见");
            boolean qualified = call.integer("qualified", 0) == 1;
            JsonArray list = item("审核意见", remark);
            moveCheck(call, check, qualified ? "审核通过" : "审核不通过", list, qualified ? 3 : 1);
            check.add("failed_items", call.params.get("datas"));
            return qualified ? "审核通过" : "已退回整改";
        });

        server.on("tfblue", "tfblueapp/check_tmp/checking_department", call ->
                departments(call, call.integer("area_id", call.areaId()), "urban"));
        server.on("tfblue", "tfblueapp/check_tmp/assign_checked_instance", call -> {
            JsonObject checked = department(call, call.integer("departmented_id", 0));
            JsonArray instances = new JsonArray();
            for (JsonElement e : checked.getAsJsonArray("links")) {
                JsonObject link = e.getAsJsonObject().deepCopy();
                link.add("department_id", checked.get("id"));
                instances.add(link);
            }
            return instances;
        });
        server.on("tfblue", "tfblueapp/check_tmp/assign_put", this::assignCheck);
        server.on("tfblue", "tfblueapp/check_wait/wait", this::pendingSites);
        server.on("tfblue", "tfblueapp/check_wait/done", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : checks(call, new int[]{1, 2, 3})) {
                JsonObject check = e.getAsJsonObject();
                JsonObject checked = department(call, check.get("department_id").getAsInt());
                if (check.get("do_type").getAsInt() == 0 && inArea(call, checked) && named(call, checked, check.get("target_name").getAsString())) {
                    check.addProperty("area_name", districtName(call, checked));
                    check.addProperty("pending", false);
                    rows.add(check);
                }
            }
            return rows;
        });
        server.on("tfblue", "tfblueapp/check_wait/detail", call -> {
            JsonObject site = department(call, call.integer("department_id", 0));
            JsonObject link = find(site.getAsJsonArray("links"), call.integer("instance_id", -1));
            if (link == null) {
                throw new ApiError(400, "工地不存在");
            }
            JsonObject instance = link.deepCopy();
            instance.add("area_id", site.get("district_id"));
            instance.addProperty("area_name", districtName(call, site));
            instance.add("department_id", site.get("id"));
            instance.add("department_name", site.get("name"));
            JsonObject data = new JsonObject();
            data.add("instance", instance);
            data.add("alarm", pendingAlarm(call, site));
            return data;
        });

        server.on("tfblue", "city/user/getLastUserSign", call -> {
            JsonObject last = new JsonObject();
            for (JsonElement e : call.store.list("site_signs")) {
                JsonObject sign = e.getAsJsonObject();
                if (sign.get("user_id").getAsInt() == call.userId() && sign.get("create_at").getAsString().startsWith(Store.now().substring(0, 10))) {
                    last = sign;
                }
            }
            return last;
        });
        server.on("tfblue", "city/user/userSign", call -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", call.userId());
            sign.addProperty("address", call.need("address", "请先获取位置信息"));
            sign.addProperty("lat", call.str("lat"));
            sign.addProperty("lng", call.str("lng"));
            sign.addProperty("instance_id", call.integer("instance_id", -1));
            sign.addProperty("create_at", Store.now());
            call.store.add("site_signs", sign);
            return "签到成功";
        });
        server.on("tfblue", "tfblueapp/inspection/getTrashType", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : call.store.list("materiels")) {
                types.add(idName(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString()));
            }
            return types;
        });
        server.on("tfblue", "tfblueapp/inspection/get_data", call -> inouts(call, false));
        server.on("tfblue", "tfblueapp/inspection/getReadList", call -> inouts(call, true));
        server.on("tfblue", "tfblueapp/inspection/add", call -> {
            JsonObject inout = record(call, "site_inouts", "open_inout_id", "出场记录不存在");
            JsonObject type = call.store.find("materiels", "id", call.integer("trash_type_id", -1));
            int clean = call.integer("is_clean", -1);
            int cover = call.integer("is_cover", -1);
            if (type == null || clean == -1 || cover == -1) {
                throw new ApiError(400, type == null ? "请选择物料类型" : clean == -1 ? "请选择冲洗是否干净" : "请选择篷布是否覆盖");
            }
            inout.add("trash_type_name", type.get("name"));
            inout.addProperty("is_clean", clean);
            inout.addProperty("is_cover", cover);
            inout.add("video", call.params.has("video") ? call.params.get("video") : new JsonArray());
            inout.add("check_user_id", call.user.get("id"));
            inout.addProperty("status", clean == 1 && cover == 1 ? 1 : 2);
            return "点检成功";
        });
        server.on("tfblue", "tfblueapp/building/getShowList", call -> {
            JsonArray sites = new JsonArray();
            for (JsonElement e : call.store.list("site_departments")) {
                JsonObject d = e.getAsJsonObject();
                if (d.has("instance_id") && d.get("area_id").getAsInt() == call.integer("areaId", call.areaId())) {
                    sites.add(idName(d.get("instance_id").getAsInt(), d.get("name").getAsString()));
                }
            }
            return sites;
        });
        server.on("tfblue", "tfblueapp/car/search", this::car);

        server.on("tfblue", "tfblueapp/stationarySource/getBuildingPeriodList", call -> {
            JsonArray buildings = new JsonArray();
            for (JsonObject site : buildings(call)) {
                JsonObject item = idName(site.get("instance_id").getAsInt(), site.get("name").getAsString());
                item.add("status", site.get("stage"));
                JsonObject log = new JsonObject();
                log.add("user_name", site.get("stage_user"));
                log.add("update_time", site.get("stage_time"));
                item.add("log", log);
                buildings.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("lists", buildings);
            data.add("statusLists", call.store.list("site_stages"));
            return data;
        });
        server.on("tfblue", "tfblueapp/building/show", call -> {
            JsonObject site = building(call, "instance_id");
            JsonObject data = idName(site.get("instance_id").getAsInt(), site.get("name").getAsString());
            data.add("address", site.get("address"));
            data.add("area", site.get("area"));
            data.add("department_id", site.get("id"));
            return data;
        });
        server.on("tfblue", "tfblueapp/building/edit", call -> {
            JsonObject site = building(call, "instance_id");
            double area = Double.parseDouble(call.need("area", "请输入有效方量"));
            if (area <= 0) {
                throw new ApiError(400, "请输入有效方量");
            }
            site.addProperty("address", call.need("address", "请先定位"));
            site.addProperty("area", area);
            return "修改成功";
        });
        server.on("tfblue", "tfblueapp/stationarySource/updateBuildingPeriod", call -> {
            JsonObject site = building(call, "building_id");
            int before = site.get("stage").getAsInt();
            int after = call.integer("status", -1);
            if (after != before + 1 || call.store.find("site_stages", "id", after) == null) {
                throw new ApiError(400, "工地状态只能变更到当期状态的下一状态");
            }
            site.addProperty("stage", after);
            site.add("stage_user", call.user.get("name"));
            site.addProperty("stage_time", Store.now());
            JsonObject log = new JsonObject();
            log.add("department_id", site.get("id"));
            log.add("area_id", site.get("area_id"));
            log.addProperty("area_name", districtName(call, site));
            log.add("building_id", site.get("instance_id"));
            log.add("building_name", site.get("name"));
            log.addProperty("user_id", call.userId());
            log.add("user_name", call.user.get("name"));
            log.addProperty("update_time", Store.now());
            log.addProperty("update_before", before);
            log.addProperty("update_after", after);
            call.store.add("site_stage_logs", log);
            return "变更成功";
        });
        server.on("tfblue", "tfblueapp/stationarySource/getOperationLogList", call -> {
            JsonArray logs = new JsonArray();
            for (JsonElement e : call.store.list("site_stage_logs")) {
                JsonObject log = e.getAsJsonObject();
                JsonObject site = department(call, log.get("department_id").getAsInt());
                if (inArea(call, site) && (log.get("building_name").getAsString().contains(call.str("key"))
                        || log.get("user_name").getAsString().contains(call.str("key")))) {
                    logs.asList().add(0, log);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", logs.size());
            data.add("lists", logs);
            data.add("statusLists", call.store.list("site_stages"));
            return data;
        });

        server.on("tfblue", "tfblueapp/question/add_ajax", this::addQuestion);
        server.on("tfblue", "tfblueapp/question/get_count", call -> {
            JsonArray counts = new JsonArray();
            counts.add(questions(call, "0").size());
            counts.add(questions(call, "1").size());
            return counts;
        });
        server.on("tfblue", "tfblueapp/question/get_data", call -> call.page(questions(call, call.integer("question_type", 1) == 2 ? "1" : "0")));
        server.on("tfblue", "tfblueapp/question/questionflow", call -> {
            JsonObject question = record(call, "site_questions", "question_id", "问题不存在");
            String step = questionStep(call, question);
            JsonObject data = new JsonObject();
            data.addProperty("post_auth", step.equals("post"));
            data.addProperty("assign_auth", step.equals("assign"));
            data.addProperty("deal_auth", step.equals("deal"));
            data.add("question", question);
            return data;
        });
        server.on("tfblue", "tfblueapp/question/postdetail", call -> {
            JsonObject data = questionDetail(call, "post");
            data.add("question_type", call.store.list("question_types"));
            data.add("departments", departments(call, call.areaId(), null));
            return data;
        });
        server.on("tfblue", "tfblueapp/question/post_ajax", call -> {
            JsonObject question = questionAt(call, "post");
            JsonObject type = call.store.find("question_types", "id", call.integer("question_type", -1));
            JsonElement parts = call.params.get("department_id");
            if (type == null || parts == null || !parts.isJsonArray() || parts.getAsJsonArray().size() == 0) {
                throw new ApiError(400, type == null ? "请选择问题类型" : "请选择分派部门");
            }
            StringBuilder names = new StringBuilder();
            for (JsonElement part : parts.getAsJsonArray()) {
                names.append(names.length() == 0 ? "" : "、").append(department(call, part.getAsInt()).get("name").getAsString());
            }
            question.add("question_type_name", type.get("name"));
            question.add("departments", parts);
            moveQuestion(call, question, "分派部门", item("分派部门", names.toString()), "assign");
            return "分派成功";
        });
        server.on("tfblue", "tfblueapp/question/assigndetail", call -> {
            JsonObject question = record(call, "site_questions", "question_id", "问题不存在");
            JsonObject data = questionDetail(call, "assign");
            JsonArray users = new JsonArray();
            for (JsonElement e : call.store.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (assignee(question, user)) {
                    users.add(idName(user.get("id").getAsInt(), user.get("name").getAsString()));
                }
            }
            data.add("users", users);
            return data;
        });
        server.on("tfblue", "tfblueapp/question/assign_ajax", call -> {
            JsonObject question = questionAt(call, "assign");
            JsonObject user = call.store.userById(call.str("user_id"));
            if (user == null || !assignee(question, user)) {
                throw new ApiError(400, "请选择指派人员");
            }
            question.add("deal_user_id", user.get("id"));
            moveQuestion(call, question, "指派负责人", item("负责人", user.get("name").getAsString()), "deal");
            return "指派成功";
        });
        server.on("tfblue", "tfblueapp/question/deal", call -> {
            JsonObject data = questionDetail(call, "deal");
            data.add("lists", call.store.object("site_question_forms").get("deal"));
            return data;
        });
        server.on("tfblue", "tfblueapp/question/deal_ajax", call -> {
            JsonObject question = questionAt(call, "deal");
            moveQuestion(call, question, "处理", filled(call), "done");
            question.addProperty("is_solve", "1");
            return "处理完成";
        });
    }

    // ---------------------------------------------------------------- records seen by the user

    /** Whether the user works on this record: a site user its department's, others their area's. */
    static boolean mine(Call call, JsonObject record) {
        if (site(call)) {
            int department = department(call);
            return record.get("department_id").getAsInt() == department
                    || record.has("checking_department_id") && record.get("checking_department_id").getAsInt() == department;
        }
        return record.get("area_id").getAsInt() == call.areaId();
    }

    static boolean site(Call call) {
        return call.user.getAsJsonObject("role").get("id").getAsInt() == 1;
    }

    /** The user's department id. */
    static int department(Call call) {
        return call.user.getAsJsonObject("department").get("id").getAsInt();
    }

    static List<JsonObject> mine(Call call, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list(list)) {
            if (mine(call, e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's record of the list with the id the parameter names, or ApiError. */
    static JsonObject record(Call call, String list, String param, String missing) {
        JsonObject record = call.store.find(list, "id", call.str(param));
        if (record == null || !mine(call, record)) {
            throw new ApiError(400, missing);
        }
        return record;
    }

    static JsonObject find(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The departments of an area or district (of a kind, or any when null), as id and name. */
    static JsonArray departments(Call call, int areaId, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("site_departments")) {
            JsonObject d = e.getAsJsonObject();
            if ((d.get("area_id").getAsInt() == areaId || d.get("district_id").getAsInt() == areaId)
                    && (kind == null || d.get("kind").getAsString().equals(kind))) {
                out.add(idName(d.get("id").getAsInt(), d.get("name").getAsString()));
            }
        }
        return out;
    }

    static JsonObject department(Call call, int id) {
        JsonObject department = call.store.find("site_departments", "id", id);
        if (department == null) {
            throw new ApiError(400, "请选择部门");
        }
        return department;
    }

    /** The links (objects checked, parts of a site) of a department, as id and name. */
    static JsonArray links(Call call, int departmentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : department(call, departmentId).getAsJsonArray("links")) {
            JsonObject link = e.getAsJsonObject();
            out.add(idName(link.get("id").getAsInt(), link.get("name").getAsString()));
        }
        return out;
    }

    static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** One filled form group: a title and one answer. */
    static JsonArray item(String title, String content) {
        JsonObject value = new JsonObject();
        value.addProperty("name", title);
        value.addProperty("type", 1);
        value.addProperty("value", content);
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject group = new JsonObject();
        group.addProperty("id", 0);
        group.addProperty("name", title);
        group.add("item", values);
        JsonArray list = new JsonArray();
        list.add(group);
        return list;
    }

    /**
     * The form the app filled (CheckDailyUploadData: groups with items of a type and a value);
     * every value must be given.
     */
    static JsonArray filled(Call call) {
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请填写检查内容");
        }
        for (JsonElement group : list.getAsJsonArray()) {
            JsonArray items = group.getAsJsonObject().getAsJsonArray("item");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (!item.has("value") || item.get("value").isJsonNull() || item.get("value").getAsString().isEmpty()) {
                    throw new ApiError(400, "请填写" + item.get("name").getAsString());
                }
            }
        }
        return list.getAsJsonArray();
    }

    /** Whether every choice of a filled form (type 10) passed: the app sends "1" for the first option (合格), "0" for the second. */
    static boolean passed(JsonArray list) {
        for (JsonElement group : list) {
            JsonArray items = group.getAsJsonObject().getAsJsonArray("item");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (item.get("type").getAsInt() == 10 && !item.get("value").getAsString().equals("1")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A filled form as flow items: groups (list_content) with their answers (title, content, data_type). */
    static JsonArray flowItems(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject group = e.getAsJsonObject();
            JsonObject flowGroup = new JsonObject();
            flowGroup.add("list_id", group.get("id"));
            flowGroup.add("list_content", group.get("name"));
            JsonArray items = new JsonArray();
            JsonArray values = group.getAsJsonArray("item");
            for (int i = 0; values != null && i < values.size(); i++) {
                JsonObject value = values.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("title", value.get("name"));
                boolean choice = value.get("type").getAsInt() == 10;
                item.addProperty("content", choice ? (value.get("value").getAsString().equals("1") ? "合格" : "不合格") : value.get("value").getAsString());
                item.addProperty("data_type", value.get("type").getAsString());
                items.add(item);
            }
            flowGroup.add("item", items);
            out.add(flowGroup);
        }
        return out;
    }

    /**
     * The nodes an alarm or a check dealt node by node waits on (its "nodes", ids of the data file's site_nodes), as the
     * flow screens show them; such a record has no auth flags.
     */
    static JsonArray nodes(Call call, JsonObject record) {
        JsonArray out = new JsonArray();
        for (JsonElement id : record.has("nodes") ? record.getAsJsonArray("nodes") : new JsonArray()) {
            JsonObject node = node(call, id.getAsInt()).deepCopy();
            node.remove("form");
            node.remove("next");
            out.add(node);
        }
        return out;
    }

    static JsonObject node(Call call, Object id) {
        JsonObject node = call.store.find("site_nodes", "id", id);
        if (node == null) {
            throw new ApiError(400, "节点不存在");
        }
        return node;
    }

    /** The node of the request's parameter when the record waits on it: its form, and the nodes after it ("next"). */
    static JsonObject nodeAt(Call call, JsonObject record, String param) {
        if (!record.has("nodes") || !record.getAsJsonArray("nodes").contains(new JsonPrimitive(call.integer(param, -1)))) {
            throw new ApiError(400, "该节点当前无需处理");
        }
        return node(call, call.integer(param, -1));
    }

    /** A flow record of a step done now by the user. */
    static JsonObject flowRecord(Call call, String name, JsonArray list, String department) {
        JsonObject record = new JsonObject();
        record.addProperty("pn_name", name);
        record.addProperty("department_name", department != null ? department
                : call.user.getAsJsonObject("department").get("name").getAsString());
        record.add("user_name", call.user.get("name"));
        record.addProperty("create_time", Store.now());
        record.addProperty("deal_time", Store.now());
        record.addProperty("status", 1);
        record.add("list", flowItems(list));
        return record;
    }

    // ---------------------------------------------------------------- C2, C3 checks

    /** The status names of a check (CheckType): 3 is done, every other status waits on someone. */
    private static final String[] CHECK_NODES = {"待点检", "待整改", "待复查", "已完成", "待审核"};

    /**
     * The departments a department checks: a site checks its own parts; another department (its users can be
     * named to do the check) checks the sites of the area or district.
     */
    private Object checkedDepartments(Call call) {
        JsonObject checking = department(call, call.integer("department_id", 0));
        JsonObject data = new JsonObject();
        JsonArray users = new JsonArray();
        if (checking.get("kind").getAsString().equals("site")) {
            data.addProperty("type", "link");
            JsonArray own = new JsonArray();
            own.add(idName(checking.get("id").getAsInt(), checking.get("name").getAsString()));
            data.add("departments", own);
        } else {
            data.addProperty("type", "user");
            for (JsonElement e : call.store.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.getAsJsonObject("department").get("id").equals(checking.get("id"))) {
                    users.add(idName(user.get("id").getAsInt(), user.get("name").getAsString()));
                }
            }
            data.add("departments", departments(call, call.integer("area_id", call.areaId()), "site"));
        }
        data.add("datas", users);
        return data;
    }

    /** A check the user did on a part of a site (CheckDaily fields, with its flow and forms kept). */
    private Object addCheck(Call call) {
        JsonObject checked = department(call, call.integer("department_id", 0));
        JsonObject link = find(checked.getAsJsonArray("links"), call.integer("link_id", -1));
        if (link == null) {
            throw new ApiError(400, "请选择" + checked.get("name").getAsString());
        }
        JsonArray list = filled(call);
        JsonObject check = new JsonObject();
        check.addProperty("area_id", call.areaId());
        check.addProperty("check_type", call.integer("check_type_id", 1));
        check.addProperty("do_type", 1);
        check.addProperty("name", "每日巡检");
        check.addProperty("checking_department_id", department(call));
        check.add("checking_department_name", call.user.getAsJsonObject("department").get("name"));
        check.add("department_id", checked.get("id"));
        check.add("checked_department_name", checked.get("name"));
        check.add("link_id", link.get("id"));
        check.add("target_name", link.get("name"));
        check.addProperty("create_time", Store.now());
        check.add("flow", new JsonArray());
        call.store.add("site_checks", check);
        moveCheck(call, check, "日常巡检", list, passed(list) ? 3 : 1);
        return "巡检已提交";
    }

    /** The status filter of a list request: [1] pending, [2, 3] done; none: all. */
    private static int[] statuses(Call call) {
        JsonElement status = call.params.get("status");
        if (status == null || !status.isJsonArray()) {
            return new int[]{1, 2, 3};
        }
        return status.getAsJsonArray().asList().stream().mapToInt(JsonElement::getAsInt).toArray();
    }

    /** The user's checks of the request's type, doing and time, pending (1) or done (2, 3), newest first. */
    private static JsonArray checks(Call call, int[] wanted) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject check : mine(call, "site_checks")) {
            boolean done = check.get("status").getAsInt() == 3;
            boolean kept = false;
            for (int w : wanted) {
                kept |= w == 1 ? !done : done;
            }
            kept &= call.integer("check_type", -1) == -1 || check.get("check_type").getAsInt() == call.integer("check_type", -1);
            kept &= call.integer("do_type", -1) == -1 || check.get("do_type").getAsInt() == call.integer("do_type", -1);
            if (kept && call.inRange(check, "create_time")) {
                out.add(check);
            }
        }
        out.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        JsonArray result = new JsonArray();
        for (JsonObject check : out) {
            JsonObject item = check.deepCopy();
            item.remove("flow");
            item.remove("lists");
            result.add(item);
        }
        return result;
    }

    /** Who may act on a check now: the checking side checks and rechecks, the checked site reforms, a supervisor audits. */
    private static String action(Call call, JsonObject check) {
        int status = check.get("status").getAsInt();
        boolean checking = check.get("checking_department_id").getAsInt() == department(call)
                || check.has("check_user_id") && check.get("check_user_id").getAsInt() == call.userId();
        boolean checked = check.get("department_id").getAsInt() == department(call);
        if (status == 0 && checking) {
            return "check";
        } else if (status == 1 && checked) {
            return "reform";
        } else if (status == 2 && checking) {
            return "recheck";
        } else if (status == 4 && !site(call)) {
            return "audit";
        }
        return "";
    }

    private Object checkFlow(Call call) {
        JsonObject check = record(call, "site_checks", "check_id", "检查不存在");
        JsonObject auth = new JsonObject();
        for (String action : new String[]{"audit", "check", "recheck", "reform"}) {
            auth.addProperty(action, String.valueOf(action.equals(action(call, check))));
        }
        JsonObject data = new JsonObject();
        JsonArray nodes = nodes(call, check);
        if (nodes.size() == 0) {
            data.add("auth", auth);
        }
        JsonObject item = new JsonObject();
        item.add("id", check.get("id"));
        item.add("target_name", check.get("target_name"));
        data.add("check", item);
        data.add("datas", check.getAsJsonArray("flow"));
        data.add("nodes", nodes);
        return data;
    }

    /** The check of the request (check_id) when the user may act on it in this status. */
    private static JsonObject checkAt(Call call, int status) {
        JsonObject check = record(call, "site_checks", "check_id", "检查不存在");
        if (check.get("status").getAsInt() != status || action(call, check).isEmpty()) {
            throw new ApiError(400, "该检查当前无需此操作");
        }
        return check;
    }

    /** A check or recheck filled in: all passed ends it (a recheck then waits for audit), else the site reforms. */
    private static Object checked(Call call, int status, String name) {
        JsonObject check = checkAt(call, status);
        JsonArray list = filled(call);
        moveCheck(call, check, name, list, !passed(list) ? 1 : status == 2 ? 4 : 3);
        return "提交成功";
    }

    /** Records a step in the check's flow (newest first), keeps the form it filled, and sets its status. */
    private static void moveCheck(Call call, JsonObject check, String name, JsonArray list, int status) {
        check.getAsJsonArray("flow").asList().add(0, flowRecord(call, name, list, null));
        if (list.size() > 0 && list.get(0).getAsJsonObject().get("id").getAsInt() != 0) {
            check.add("lists", list);
        }
        check.addProperty("status", status);
        check.addProperty("node_name", CHECK_NODES[status]);
        check.addProperty("node_id", status);
    }

    /** What the auditor ticks: each group of the check's last form, and the last reform, with its answers. */
    private Object audit(Call call) {
        JsonObject check = record(call, "site_checks", "check_id", "检查不存在");
        JsonArray lists = new JsonArray();
        JsonArray groups = check.has("lists") ? flowItems(check.getAsJsonArray("lists")) : new JsonArray();
        for (JsonElement e : check.getAsJsonArray("flow")) {
            if (e.getAsJsonObject().get("pn_name").getAsString().equals("整改")) {
                groups.addAll(e.getAsJsonObject().getAsJsonArray("list"));
                break;
            }
        }
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            JsonObject list = new JsonObject();
            list.addProperty("id", i + 1);
            list.addProperty("list_id", i + 1);
            list.add("list_content", group.get("list_content"));
            list.addProperty("checked", false);
            JsonArray items = new JsonArray();
            for (JsonElement value : group.getAsJsonArray("item")) {
                JsonObject item = value.getAsJsonObject().deepCopy();
                item.addProperty("data_type", item.get("data_type").getAsInt());
                items.add(item);
            }
            list.add("item", items);
            lists.add(list);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }

    // ---------------------------------------------------------------- C4, C8 spot checks assigned, sites waiting for one

    /** A check assigned to a department (and one of its people) on a part of a site: it waits to be done. */
    private Object assignCheck(Call call) {
        JsonObject checking = department(call, call.integer("checking_department_id", 0));
        JsonObject checked = department(call, call.integer("checked_department_id", 0));
        JsonObject link = find(checked.getAsJsonArray("links"), call.integer("link_id", -1));
        if (link == null) {
            throw new ApiError(400, "请选择被点检对象");
        }
        JsonObject check = new JsonObject();
        check.add("area_id", checked.get("area_id"));
        check.addProperty("check_type", 1);
        check.addProperty("do_type", 0);
        check.addProperty("name", "指派点检");
        check.add("checking_department_id", checking.get("id"));
        check.add("checking_department_name", checking.get("name"));
        if (call.integer("check_user_id", -1) != -1) {
            check.addProperty("check_user_id", call.integer("check_user_id", -1));
        }
        check.add("department_id", checked.get("id"));
        check.add("checked_department_name", checked.get("name"));
        check.add("link_id", link.get("id"));
        check.add("target_name", link.get("name"));
        check.addProperty("create_time", Store.now());
        check.add("flow", new JsonArray());
        call.store.add("site_checks", check);
        moveCheck(call, check, "指派点检", item("执行部门", checking.get("name").getAsString()), 0);
        return "指派成功";
    }

    /** Whether a department lies in the request's area or district (the user's area when none is asked for). */
    private static boolean inArea(Call call, JsonObject department) {
        int area = call.integer("area_id", call.areaId());
        return department.get("area_id").getAsInt() == area || department.get("district_id").getAsInt() == area;
    }

    private static boolean named(Call call, JsonObject department, String name) {
        return name.contains(call.str("name")) || department.get("name").getAsString().contains(call.str("name"));
    }

    private static String districtName(Call call, JsonObject department) {
        JsonObject district = call.store.find("urban_districts", "id", department.get("district_id").getAsInt());
        return district == null ? "" : district.get("name").getAsString();
    }

    /** A site's oldest alarm still pending, as the pending-site detail shows it, or null. */
    private static JsonObject pendingAlarm(Call call, JsonObject site) {
        JsonObject pending = null;
        for (JsonElement e : call.store.list("site_alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            if (alarm.get("department_id").equals(site.get("id")) && alarm.get("status").getAsInt() == 1
                    && (pending == null || alarm.get("create_time").getAsString().compareTo(pending.get("create_time").getAsString()) < 0)) {
                pending = alarm;
            }
        }
        if (pending == null) {
            return null;
        }
        JsonObject data = pending.deepCopy();
        data.remove("flow");
        data.addProperty("alarm_name", "扬尘告警");
        data.addProperty("alarm_level_name", pending.get("alarm_level").getAsInt() > 1 ? "严重" : "一般");
        JsonObject item = new JsonObject();
        item.add("name", pending.get("point_name"));
        item.add("time", pending.get("create_time"));
        item.add("value", pending.get("primary_value"));
        JsonArray list = new JsonArray();
        list.add(item);
        data.add("list", list);
        data.add("current_department_name", site.get("name"));
        return data;
    }

    /** The parts of the area's sites that wait for a check: the site has a pending alarm and no check open on the part. */
    private Object pendingSites(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.store.list("site_departments")) {
            JsonObject site = e.getAsJsonObject();
            JsonObject alarm = site.get("kind").getAsString().equals("site") && inArea(call, site) ? pendingAlarm(call, site) : null;
            for (JsonElement l : alarm == null ? new JsonArray() : site.getAsJsonArray("links")) {
                JsonObject link = l.getAsJsonObject();
                boolean open = false;
                for (JsonElement c : call.store.list("site_checks")) {
                    JsonObject check = c.getAsJsonObject();
                    open |= check.get("link_id").equals(link.get("id")) && check.get("do_type").getAsInt() == 0 && check.get("status").getAsInt() != 3;
                }
                if (!open && named(call, site, link.get("name").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("id", link.get("id"));
                    row.add("department_id", site.get("id"));
                    row.add("name", link.get("name"));
                    row.add("address", link.get("address"));
                    row.addProperty("area_name", districtName(call, site));
                    row.add("begin_time", alarm.get("create_time"));
                    row.addProperty("end_time", Store.now());
                    JsonArray types = new JsonArray();
                    types.add("扬尘告警");
                    row.add("types", types);
                    row.addProperty("status", 6);
                    row.addProperty("pending", true);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- C5 two-person checks

    /**
     * The trucks that left a site (the request's instance, or the user's sites) in the time range, in one tab: 0
     * waiting for the check, 1 passed, 2 failed; with the count of each tab. A paged read list takes "page".
     */
    private static Object inouts(Call call, boolean paged) {
        int instance = call.integer("instance_id", -1);
        int[] counts = new int[3];
        JsonArray list = new JsonArray();
        for (JsonObject inout : mine(call, "site_inouts")) {
            if ((instance == -1 || inout.get("instance_id").getAsInt() == instance) && call.inRange(inout, "open_inout_time")) {
                counts[inout.get("status").getAsInt()]++;
                if (inout.get("status").getAsInt() == call.integer("status", 0)) {
                    list.add(inout);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", paged ? call.page(list) : list);
        data.addProperty("wait_count", counts[0]);
        data.addProperty("pass_count", counts[1]);
        data.addProperty("no_pass_count", counts[2]);
        return data;
    }

    /** A truck by its plate: the car, its transport company (with its manager as contact) and its driver. */
    private Object car(Call call) {
        JsonObject car = call.store.find("cars", "car_num", call.need("car_num", "请输入车牌号"));
        if (car == null) {
            throw new ApiError(400, "未找到该车辆");
        }
        JsonObject company = call.store.find("companies", "id", car.get("company_id").getAsInt());
        JsonObject detail = new JsonObject();
        detail.add("car_num", car.get("car_num"));
        JsonObject transport = new JsonObject();
        transport.add("name", company.get("name"));
        transport.addProperty("car_directory", 1);
        JsonObject driver = new JsonObject();
        for (JsonElement e : call.store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("company_id") && user.get("company_id").equals(company.get("id"))) {
                // The company's manager is its contact; its driver drives the car.
                JsonObject who = user.getAsJsonObject("role").get("id").getAsInt() == 102 ? driver : transport;
                who.add(who == driver ? "name" : "contacts", user.get("name"));
                who.add("telephone", user.get("telephone"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("car_detail", detail);
        data.add("transport", transport);
        data.add("driver", driver);
        return data;
    }

    // ---------------------------------------------------------------- C7 construction periods

    /** The sites the user keeps (a site user its own, others those of the area), each a building. */
    private static List<JsonObject> buildings(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("site_departments")) {
            JsonObject site = e.getAsJsonObject();
            boolean mine = site(call) ? site.get("id").getAsInt() == department(call) : site.get("area_id").getAsInt() == call.areaId();
            if (mine && site.has("instance_id")) {
                out.add(site);
            }
        }
        return out;
    }

    private static JsonObject building(Call call, String param) {
        for (JsonObject site : buildings(call)) {
            if (site.get("instance_id").getAsString().equals(call.str(param))) {
                return site;
            }
        }
        throw new ApiError(400, "工地不存在");
    }

    // ---------------------------------------------------------------- C6 question reports

    /** A question reported where the user stands, with its photos; the city then routes it. */
    private Object addQuestion(Call call) {
        String address = call.need("address", "请先获取位置信息");
        JsonElement images = call.params.get("images");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请拍摄图片");
        }
        JsonObject question = new JsonObject();
        question.addProperty("area_id", call.areaId());
        question.addProperty("department_id", department(call));
        question.addProperty("user_id", call.userId());
        question.add("user_name", call.user.get("name"));
        question.addProperty("address", address);
        question.addProperty("lat", call.str("lat"));
        question.addProperty("lng", call.str("lng"));
        question.addProperty("description", call.need("description", "请输入问题描述"));
        question.add("image", images);
        question.addProperty("create_time", Store.now());
        question.addProperty("is_solve", "0");
        question.add("flow", new JsonArray());
        call.store.add("site_questions", question);
        moveQuestion(call, question, "问题上报", item("问题描述", question.get("description").getAsString()), "post");
        return "上报成功";
    }

    /** The user's questions pending ("0") or handled ("1"), newest first, as list rows. */
    private static JsonArray questions(Call call, String solved) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject question : mine(call, "site_questions")) {
            if (question.get("is_solve").getAsString().equals(solved)) {
                out.add(question);
            }
        }
        out.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject question : out) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "address", "user_name", "create_time", "is_solve"}) {
                row.add(field, question.get(field));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The step the user may take on a question: the city routes it to departments, they name a person, who deals with it. */
    private static String questionStep(Call call, JsonObject question) {
        String step = question.get("step").getAsString();
        boolean mine = step.equals("post") ? !site(call)
                : step.equals("assign") ? question.getAsJsonArray("departments").contains(call.user.getAsJsonObject("department").get("id"))
                : step.equals("deal") && question.get("deal_user_id").getAsInt() == call.userId();
        return mine ? step : "";
    }

    /** Who may be named to deal with a question: a user of a department it was sent to who has the question card (URBAN_QUESTION_REPORT, 6). */
    private static boolean assignee(JsonObject question, JsonObject user) {
        return question.getAsJsonArray("departments").contains(user.getAsJsonObject("department").get("id"))
                && user.getAsJsonArray("accessControlList").contains(new JsonPrimitive(6));
    }

    private static JsonObject questionAt(Call call, String step) {
        JsonObject question = record(call, "site_questions", "question_id", "问题不存在");
        if (!questionStep(call, question).equals(step)) {
            throw new ApiError(400, "该问题当前无需此操作");
        }
        return question;
    }

    /** The question as a step's screen shows it. */
    private static JsonObject questionDetail(Call call, String step) {
        JsonObject data = new JsonObject();
        JsonObject question = questionAt(call, step).deepCopy();
        question.remove("flow");
        data.add("question", question);
        return data;
    }

    private static void moveQuestion(Call call, JsonObject question, String name, JsonArray list, String step) {
        question.getAsJsonArray("flow").asList().add(0, flowRecord(call, name, list, null));
        question.addProperty("step", step);
    }

    // ---------------------------------------------------------------- C1 dust alarms

    /** The user's alarms with this status ("" any) and token ("" any), newest first. */
    private static JsonArray alarms(Call call, String status, String token) {
        int instance = call.integer("search_instance_id", -1);
        JsonArray out = new JsonArray();
        for (JsonObject alarm : mine(call, "site_alarms")) {
            if ((status.isEmpty() || alarm.get("status").getAsString().equals(status))
                    && (token.isEmpty() || alarm.get("token").getAsString().equals(token))
                    && (instance == -1 || alarm.get("instance_id").getAsInt() == instance)) {
                JsonObject item = alarm.deepCopy();
                item.remove("flow");
                out.add(item);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("create_time").getAsString()
                .compareTo(a.getAsJsonObject().get("create_time").getAsString()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    /** The tabs pending, still alarming (pending, not released) and handled: their counts, status and token. */
    private Object alarmCounts(Call call) {
        String[][] tabs = {{"1", ""}, {"1", "0"}, {"2", ""}};
        JsonArray count = new JsonArray();
        JsonArray status = new JsonArray();
        JsonArray token = new JsonArray();
        for (String[] tab : tabs) {
            count.add(alarms(call, tab[0], tab[1]).size());
            status.add(tab[0]);
            token.add(tab[1]);
        }
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("status", status);
        data.add("token", token);
        return data;
    }

    /** The alarm, its flow, and the one action its step offers (a closed alarm offers none). */
    private Object alarmFlow(Call call) {
        JsonObject alarm = record(call, "site_alarms", "id", "告警不存在");
        JsonObject auth = new JsonObject();
        for (String[] step : ALARM_STEPS) {
            auth.addProperty(step[0], step[0].equals(alarm.get("step").getAsString()));
        }
        JsonObject data = new JsonObject();
        JsonObject item = alarm.deepCopy();
        item.remove("flow");
        data.add("alarm", item);
        JsonArray nodes = nodes(call, alarm);
        if (nodes.size() == 0) {
            data.add("auth", auth);
        }
        data.add("datas", alarm.getAsJsonArray("flow"));
        data.add("nodes", nodes);
        return data;
    }

    /** The alarm of the request (alarm_id) when its step is this one. */
    private static JsonObject alarmAt(Call call, String step) {
        JsonObject alarm = record(call, "site_alarms", "alarm_id", "告警不存在");
        if (!alarm.get("step").getAsString().equals(step)) {
            throw new ApiError(400, "该告警当前无需此操作");
        }
        return alarm;
    }

    /** The form a step asks for (the alarm's id comes as pn_id). */
    private static Object alarmForm(Call call, String step) {
        JsonArray form = call.store.object("site_alarm_forms").getAsJsonArray(step);
        return form == null ? new JsonArray() : form;
    }

    /** Records the step in the alarm's flow (newest first) and moves it to the next step. */
    private static void moveAlarm(Call call, JsonObject alarm, String step, JsonArray list, String department) {
        for (String[] s : ALARM_STEPS) {
            if (s[0].equals(step)) {
                alarm.getAsJsonArray("flow").asList().add(0, flowRecord(call, s[1], list, department));
                alarm.addProperty("step", s[2]);
                if (s[2].equals("done")) {
                    finish(alarm);
                }
            }
        }
    }

    private static void finish(JsonObject alarm) {
        alarm.addProperty("step", "done");
        alarm.addProperty("status", 2);
        alarm.addProperty("solve_time", Store.now());
    }
}
