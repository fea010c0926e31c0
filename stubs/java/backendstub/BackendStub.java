// Stand-in for the app's backend: answers every route of interfaces/Authentication from a data file and in-memory state.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Every route is a POST with a JSON body (two have none) and answers 200 with JSON; a request
 * naming an unknown user or id gets status "false". State lives in memory for the server's life.
 */
public class BackendStub {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One recorded answer; option is null for a skip. */
    private static class Attempt {
        final String option;
        final boolean correct;
        final int seconds;
        final LocalDateTime at;

        Attempt(String option, boolean correct, int seconds) {
            this.option = option;
            this.correct = correct;
            this.seconds = seconds;
            this.at = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        }
    }

    /** Counts over a set of questions. */
    private static class Stats {
        int total, done, correct, wrong, skipped, seconds;
    }

    private final HttpServer server;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();

    // Data, indexed by id.
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>(), boards = new LinkedHashMap<>(),
            classes = new LinkedHashMap<>(), exams = new LinkedHashMap<>(), conceptTypes = new LinkedHashMap<>(),
            subjects = new LinkedHashMap<>(), chapters = new LinkedHashMap<>(), topics = new LinkedHashMap<>(),
            questions = new LinkedHashMap<>(), concepts = new LinkedHashMap<>(), tests = new LinkedHashMap<>();
    private final Map<Integer, Integer> subjectOfChapter = new HashMap<>(), chapterOfTopic = new HashMap<>(),
            topicOfQuestion = new HashMap<>(), chapterOfConcept = new HashMap<>();

    // State: user -> question -> attempt; user -> test -> question -> attempt; bookmarks in order.
    private final Map<Integer, Map<Integer, Attempt>> practice = new HashMap<>();
    private final Map<Integer, Map<Integer, Map<Integer, Attempt>>> testAttempts = new HashMap<>();
    private final Map<Integer, Set<Integer>> questionBookmarks = new HashMap<>(), conceptBookmarks = new HashMap<>();
    private final List<JsonObject> issues = new ArrayList<>(), enquiries = new ArrayList<>();
    private final Map<String, Integer> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendStub(int port, Path dataFile) throws IOException {
        load(new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
        defineRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStub start(int port, Path dataFile) {
        try {
            return new BackendStub(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : System.getProperty("backendstub.data", "stubs/data/backend.json");
        System.out.println(start(port, Paths.get(data)).url());
    }

    // ---- data ----

    private void load(JsonObject d) {
        index(d, "boards", boards);
        index(d, "classes", classes);
        index(d, "exams", exams);
        index(d, "concept_types", conceptTypes);
        index(d, "tests", tests);
        index(d, "users", users);
        for (JsonElement s : d.getAsJsonArray("subjects")) {
            JsonObject subject = s.getAsJsonObject();
            subjects.put(id(subject), subject);
            for (JsonElement c : subject.getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                chapters.put(id(chapter), chapter);
                subjectOfChapter.put(id(chapter), id(subject));
                for (JsonElement cc : chapter.getAsJsonArray("concepts")) {
                    concepts.put(id(cc.getAsJsonObject()), cc.getAsJsonObject());
                    chapterOfConcept.put(id(cc.getAsJsonObject()), id(chapter));
                }
                for (JsonElement t : chapter.getAsJsonArray("topics")) {
                    JsonObject topic = t.getAsJsonObject();
                    topics.put(id(topic), topic);
                    chapterOfTopic.put(id(topic), id(chapter));
                    for (JsonElement q : topic.getAsJsonArray("questions")) {
                        questions.put(id(q.getAsJsonObject()), q.getAsJsonObject());
                        topicOfQuestion.put(id(q.getAsJsonObject()), id(topic));
                    }
                }
            }
        }
    }

    private static void index(JsonObject d, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : d.getAsJsonArray(key)) {
            into.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private List<Integer> questionsOfTopic(int topicId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement q : topics.get(topicId).getAsJsonArray("questions")) {
            ids.add(id(q.getAsJsonObject()));
        }
        return ids;
    }

    private List<Integer> questionsOfChapter(int chapterId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement t : chapters.get(chapterId).getAsJsonArray("topics")) {
            ids.addAll(questionsOfTopic(id(t.getAsJsonObject())));
        }
        return ids;
    }

    private List<Integer> questionsOfSubject(int subjectId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement c : subjects.get(subjectId).getAsJsonArray("chapters")) {
            ids.addAll(questionsOfChapter(id(c.getAsJsonObject())));
        }
        return ids;
    }

    private List<Integer> questionsOfTest(JsonObject test) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement g : test.getAsJsonArray("questions_by_subject")) {
            for (JsonElement q : g.getAsJsonObject().getAsJsonArray("question_ids")) {
                ids.add(q.getAsInt());
            }
        }
        return ids;
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsInt());
        }
        return list;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        int code = 200;
        Function<JsonObject, JsonObject> route = routes.get(ex.getRequestURI().getPath().substring(1));
        if (!"POST".equals(ex.getRequestMethod())) {
            code = 405;
            reply = fail("method not allowed");
        } else if (route == null) {
            code = 404;
            reply = fail("no such route");
        } else {
            try {
                reply = route.apply(body(ex.getRequestBody()));
            } catch (RuntimeException e) {
                code = 500;
                reply = fail("server error: " + e);
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** An integer request value (number or numeric string), or null. */
    private static Integer in(JsonObject r, String key) {
        JsonElement e = r.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = ok(message);
        o.add("data", data);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    /** Rounds to at most two decimals, e.g. 2.0 -> "2", 66.666 -> "66.67". */
    private static String num(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    // ---- shared logic ----

    private JsonObject user(JsonObject r) {
        Integer id = in(r, "user_id");
        return id == null ? null : users.get(id);
    }

    private Map<Integer, Attempt> practiceOf(int userId) {
        return practice.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Counts the user's practice attempts on the given questions, optionally within [from, to]. */
    private Stats stats(int userId, Collection<Integer> questionIds, LocalDateTime from, LocalDateTime to) {
        Stats s = new Stats();
        Map<Integer, Attempt> mine = practiceOf(userId);
        for (Integer q : questionIds) {
            s.total++;
            Attempt a = mine.get(q);
            if (a == null || (from != null && a.at.isBefore(from)) || (to != null && a.at.isAfter(to))) {
                continue;
            }
            s.done++;
            s.seconds += a.seconds;
            if (a.option == null) {
                s.skipped++;
            } else if (a.correct) {
                s.correct++;
            } else {
                s.wrong++;
            }
        }
        return s;
    }

    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : part * 100.0 / whole;
    }

    private static String accuracy(Stats s) {
        return num(percent(s.correct, s.correct + s.wrong));
    }

    private static long speed(Stats s) {
        return s.done == 0 ? 0 : Math.round(s.done * 3600.0 / Math.max(s.seconds, 1));
    }

    /** The summary keys reportResponse and ChapterreportResponse read. */
    private static JsonObject summary(Stats s, String completed) {
        JsonObject o = ok("summary");
        o.addProperty("completed", completed);
        o.addProperty("Total Question Practiced", s.done);
        o.addProperty("correct_answer_question_count", s.correct);
        o.addProperty("wrong_answer_question_count", s.wrong);
        o.addProperty("skiped_questions_count", s.skipped);
        o.addProperty("time_taken_in_minute", num(s.seconds / 60.0));
        o.addProperty("accuracy", accuracy(s));
        return o;
    }

    private JsonObject question(int id, boolean withAnswer) {
        JsonObject q = questions.get(id);
        JsonObject o = obj("question_id", id, "topic_id", topicOfQuestion.get(id),
                "questions", q.get("text").getAsString(),
                "explanation_text", q.get("solution").getAsString(),
                "question_level", q.get("level").getAsString(), "is_active", 1);
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            o.addProperty("option" + (i + 1), options.get(i).getAsString());
        }
        if (withAnswer) {
            o.addProperty("answer", "option" + q.get("answer").getAsInt());
        }
        return o;
    }

    private JsonObject subjectJson(int subjectId) {
        JsonObject s = subjects.get(subjectId);
        return obj("subject_id", subjectId, "subject_name", s.get("name").getAsString(),
                "subject_image", s.get("image").getAsString(), "student_class_id", s.get("class_id").getAsInt());
    }

    private JsonObject chapterJson(int chapterId) {
        return obj("chapter_id", chapterId, "chapter_name", chapters.get(chapterId).get("name").getAsString(),
                "subject_id", subjectOfChapter.get(chapterId));
    }

    private JsonObject conceptJson(int conceptId) {
        JsonObject c = concepts.get(conceptId);
        return obj("concept_id", conceptId, "chapter_id", chapterOfConcept.get(conceptId),
                "concept_type_id", c.get("type_id").getAsInt(), "description", c.get("text").getAsString());
    }

    private static JsonObject userJson(JsonObject u) {
        return obj("id", id(u), "name", u.get("name"), "email", u.get("email").getAsString(),
                "contact_number", u.get("mobile").getAsString());
    }

    private static JsonObject named(String idKey, String nameKey, JsonObject o) {
        return obj(idKey, id(o), nameKey, o.get("name").getAsString());
    }

    private static LocalDate day(JsonObject test, String key) {
        return LocalDate.now().plusDays(test.get(key).getAsInt());
    }

    private JsonObject testJson(JsonObject test) {
        int count = questionsOfTest(test).size();
        return obj("test_id", id(test), "test_name", test.get("name").getAsString(),
                "competitive_exam_id", test.get("exam_id").getAsInt(),
                "exam_start_date", day(test, "start_offset_days").toString(),
                "exam_end_date", day(test, "end_offset_days").toString(),
                "total_question", String.valueOf(count),
                "duration", String.valueOf(test.get("duration_minutes").getAsInt()),
                "total_mark", String.valueOf(count * test.get("marks_per_question").getAsInt()));
    }

    private Map<Integer, Attempt> testAttemptsOf(int userId, int testId) {
        return testAttempts.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(testId, k -> new LinkedHashMap<>());
    }

    private JsonArray exams(Collection<Integer> ids, boolean idAsText) {
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            JsonObject e = exams.get(id);
            a.add(obj("competitive_exam_id", idAsText ? String.valueOf(id) : id,
                    "competitive_exam_name", e.get("name").getAsString(),
                    "competitive_exam_full_name", e.get("full_name").getAsString()));
        }
        return a;
    }

    // ---- routes ----

    private void defineRoutes() {
        routes.put("postLogin", this::login);
        routes.put("getSignUpOTPSend", this::sendOtp);
        routes.put("postAddUserToEnquiry", this::enquiry);
        routes.put("getUserClasssBoard", r -> {
            JsonArray cl = new JsonArray(), bo = new JsonArray();
            classes.values().forEach(c -> cl.add(named("student_class_id", "class_name", c)));
            boards.values().forEach(b -> bo.add(named("board_id", "board_name", b)));
            return ok("classes and boards", obj("classes", cl, "board", bo));
        });
        routes.put("postSubjects", this::subjectsOfUser);
        routes.put("postSubjectChapters", this::chaptersOfSubject);
        routes.put("postChaptersTopics", this::topicsOfChapter);
        routes.put("postTopicsQuestions", this::topicQuestions);
        routes.put("postUserAttempt", this::practiceAttempt);
        routes.put("postRestartTopicQuestions", this::restartTopic);
        routes.put("postUserPracticeSummery", this::topicSummary);
        routes.put("postUserChapterPracticeSummery", this::chapterSummary);
        routes.put("postUserPracticeSummeryOnPause", this::pauseSummary);
        routes.put("postAddQuestionBookMark", r -> bookmark(r, "question_id", questions, questionBookmarks, "Question"));
        routes.put("postAddConceptBookmark", r -> bookmark(r, "concept_id", concepts, conceptBookmarks, "Concept"));
        routes.put("postBookMarkQuestions", this::bookmarkedQuestions);
        routes.put("postBookMarkConcept", this::bookmarkedConcepts);
        routes.put("postQuestionReported", this::reportIssue);
        routes.put("postConceptType", r -> {
            JsonArray a = new JsonArray();
            conceptTypes.values().forEach(t -> a.add(named("concept_type_id", "concept_type_name", t)));
            return ok("concept types", a);
        });
        routes.put("postConcept", this::conceptsOfChapter);
        routes.put("getVideoPdfChapterList", this::pdfVideoChapters);
        routes.put("postChapterPDF", this::chapterPdf);
        routes.put("getSubjectChaptersVideo", this::chapterVideos);
        routes.put("postQuestionSet", this::questionSet);
        routes.put("postCompetitiveExams", r -> {
            JsonObject u = user(r);
            return u == null ? fail("user not found")
                    : ok("competitive exams", obj("competitive_exams", exams(ints(u.getAsJsonArray("exam_ids")), true)));
        });
        routes.put("postCompetitiveExamTests", this::examTests);
        routes.put("postTestSyllabus", this::testSyllabus);
        routes.put("postTestQuestions", this::testQuestions);
        routes.put("postUserTestAttempt", this::testAttempt);
        routes.put("postTestQuestionsAttemtedUnattemptedSummery", this::testProgress);
        routes.put("postUserExamSummery", this::examReport);
        routes.put("getUserProfile", r -> {
            JsonObject u = user(r);
            return u == null ? fail("user not found") : ok("profile", obj("user", userJson(u)));
        });
        routes.put("postUpdateUserProfile", this::updateProfile);
        routes.put("postUpdateUserPassword", this::updatePassword);
        routes.put("getMySyllabus", this::mySyllabus);
        routes.put("postMySyllabus", this::updateSyllabus);
    }

    private JsonObject login(JsonObject r) {
        String email = str(r, "email"), password = str(r, "password");
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())
                    && u.get("password").getAsString().equals(password)) {
                return ok("login successful", obj("user", userJson(u)));
            }
        }
        return fail("invalid email or password");
    }

    private JsonObject sendOtp(JsonObject r) {
        String email = str(r, "email"), mobile = str(r, "contact_number");
        if (email == null || email.isEmpty() || mobile == null || mobile.isEmpty()) {
            return fail("email and contact number are required");
        }
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(email)) {
                return fail("email already registered");
            }
        }
        int otp = 1000 + random.nextInt(9000);
        otps.put(mobile, otp);
        JsonObject o = ok("otp sent");
        o.addProperty("Your otp is", otp);
        return o;
    }

    private JsonObject enquiry(JsonObject r) {
        String name = str(r, "name"), email = str(r, "email"), mobile = str(r, "contact_number");
        Integer cls = in(r, "student_class_id"), board = in(r, "board_id");
        if (name == null || name.isEmpty() || email == null || email.isEmpty() || mobile == null || mobile.isEmpty()) {
            return fail("name, email and contact number are required");
        }
        if (cls == null || !classes.containsKey(cls) || board == null || !boards.containsKey(board)) {
            return fail("unknown class or board");
        }
        if (!otps.containsKey(mobile)) {
            return fail("contact number not verified");
        }
        enquiries.add(r);
        return ok("Thank you for registering, we will contact you soon");
    }

    private JsonObject subjectsOfUser(JsonObject r) {
        JsonObject u = user(r);
        if (u == null) {
            JsonObject o = fail("user not found");
            o.add("data", new JsonArray());
            return o;
        }
        int uid = id(u), classId = u.get("class_id").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonObject s : subjects.values()) {
            if (s.get("class_id").getAsInt() != classId) {
                continue;
            }
            Stats st = stats(uid, questionsOfSubject(id(s)), null, null);
            data.add(obj("subject", subjectJson(id(s)), "percentage", Double.valueOf(num(percent(st.done, st.total))),
                    "total_user_attempt_questions", st.done, "time_taken", num(st.seconds / 60.0) + " min"));
        }
        boolean expired = LocalDate.now().isAfter(LocalDate.parse(u.get("access_end").getAsString()));
        JsonObject o = ok(expired ? "user expired" : "subjects found", data);
        o.add("student_class_id", named("student_class_id", "class_name", classes.get(classId)));
        return o;
    }

    private JsonObject chaptersOfSubject(JsonObject r) {
        Integer sid = in(r, "subject_id");
        if (sid == null || !subjects.containsKey(sid)) {
            return fail("subject not found");
        }
        JsonObject u = user(r);
        if (r.has("user_id") && u == null) {
            return fail("user not found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement c : subjects.get(sid).getAsJsonArray("chapters")) {
            int cid = id(c.getAsJsonObject());
            double pct = 0;
            if (u != null) {
                Stats st = stats(id(u), questionsOfChapter(cid), null, null);
                pct = percent(st.done, st.total);
            }
            data.add(obj("chapter", chapterJson(cid), "percentage", Double.valueOf(num(pct))));
        }
        return ok("chapters found", data);
    }

    private JsonObject topicsOfChapter(JsonObject r) {
        JsonObject u = user(r);
        Integer cid = in(r, "chapter_id");
        if (u == null || cid == null || !chapters.containsKey(cid)) {
            return fail(u == null ? "user not found" : "chapter not found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement t : chapters.get(cid).getAsJsonArray("topics")) {
            int tid = id(t.getAsJsonObject());
            Stats st = stats(id(u), questionsOfTopic(tid), null, null);
            JsonObject topic = obj("topic_id", tid, "topic_name", t.getAsJsonObject().get("name").getAsString(),
                    "chapter_id", cid, "chapter", chapterJson(cid));
            data.add(obj("topic", topic, "percentage", st.done * 100 / st.total, "accuracy", accuracy(st),
                    "attempted_questions", st.done, "time_taken", num(st.seconds / 60.0)));
        }
        return ok("topics found", data);
    }

    private JsonObject topicQuestions(JsonObject r) {
        JsonObject u = user(r);
        Integer tid = in(r, "topic_id");
        if (u == null || tid == null || !topics.containsKey(tid)) {
            return fail(u == null ? "user not found" : "topic not found");
        }
        JsonArray list = new JsonArray();
        for (Integer q : questionsOfTopic(tid)) {
            if (!practiceOf(id(u)).containsKey(q)) {
                list.add(question(q, false));
            }
        }
        return ok(list.size() == 0 ? "all questions practised" : "questions found", obj("questions", list));
    }

    private JsonObject practiceAttempt(JsonObject r) {
        JsonObject u = user(r);
        Integer qid = in(r, "question_id");
        if (u == null || qid == null || !questions.containsKey(qid)) {
            return fail(u == null ? "user not found" : "question not found");
        }
        JsonObject q = questions.get(qid);
        String option = str(r, "option");
        String answer = "option" + q.get("answer").getAsInt();
        if (option != null && !option.matches("option[1-" + q.getAsJsonArray("options").size() + "]")) {
            return fail("invalid option");
        }
        Integer time = in(r, "time_taken");
        Map<Integer, Attempt> mine = practiceOf(id(u));
        mine.remove(qid);
        mine.put(qid, new Attempt(option, answer.equals(option), time == null ? 0 : Math.max(time, 0)));
        return ok(option == null ? "question skipped" : "answer saved", obj("question", question(qid, true)));
    }

    private JsonObject restartTopic(JsonObject r) {
        JsonObject u = user(r);
        Integer tid = in(r, "topic_id");
        if (u == null || tid == null || !topics.containsKey(tid)) {
            return fail(u == null ? "user not found" : "topic not found");
        }
        practiceOf(id(u)).keySet().removeAll(questionsOfTopic(tid));
        return ok("topic restarted");
    }

    private JsonObject topicSummary(JsonObject r) {
        JsonObject u = user(r);
        Integer tid = in(r, "topic_id");
        if (u == null || tid == null || !topics.containsKey(tid)) {
            return fail(u == null ? "user not found" : "topic not found");
        }
        Stats st = stats(id(u), questionsOfTopic(tid), null, null);
        JsonObject o = summary(st, String.valueOf(st.done * 100 / st.total));
        o.addProperty("speed_per_hours", speed(st));
        return o;
    }

    private JsonObject chapterSummary(JsonObject r) {
        JsonObject u = user(r);
        Integer cid = in(r, "chapter_id");
        if (u == null || cid == null || !chapters.containsKey(cid)) {
            return fail(u == null ? "user not found" : "chapter not found");
        }
        Stats st = stats(id(u), questionsOfChapter(cid), null, null);
        JsonObject o = summary(st, num(percent(st.done, st.total)));
        o.addProperty("speed_per_hours", String.valueOf(speed(st)));
        return o;
    }

    private JsonObject pauseSummary(JsonObject r) {
        JsonObject u = user(r);
        Integer tid = in(r, "topic_id");
        if (u == null || tid == null || !topics.containsKey(tid)) {
            return fail(u == null ? "user not found" : "topic not found");
        }
        LocalDateTime from, to;
        try {
            from = LocalDateTime.parse(str(r, "start_time"), STAMP);
            to = LocalDateTime.parse(str(r, "end_time"), STAMP);
        } catch (RuntimeException e) {
            return fail("start_time and end_time must be yyyy-MM-dd HH:mm:ss");
        }
        Stats st = stats(id(u), questionsOfTopic(tid), from, to);
        JsonObject o = summary(st, String.valueOf(stats(id(u), questionsOfTopic(tid), null, null).done * 100 / st.total));
        o.addProperty("speed_per_hours", String.valueOf(speed(st)));
        o.addProperty("start_time", str(r, "start_time"));
        o.addProperty("end_time", str(r, "end_time"));
        return o;
    }

    private JsonObject bookmark(JsonObject r, String key, Map<Integer, JsonObject> items,
                                Map<Integer, Set<Integer>> marks, String what) {
        JsonObject u = user(r);
        Integer itemId = in(r, key);
        if (u == null || itemId == null || !items.containsKey(itemId)) {
            return fail(u == null ? "user not found" : what + " not found");
        }
        if (!marks.computeIfAbsent(id(u), k -> new LinkedHashSet<>()).add(itemId)) {
            return fail(what + " already bookmarked");
        }
        return ok(what + " bookmarked");
    }

    private JsonObject bookmarkedQuestions(JsonObject r) {
        JsonObject u = user(r);
        Integer cid = in(r, "chapter_id");
        if (u == null || cid == null || !chapters.containsKey(cid)) {
            return fail(u == null ? "user not found" : "chapter not found");
        }
        JsonArray data = new JsonArray();
        for (Integer q : questionBookmarks.getOrDefault(id(u), new LinkedHashSet<>())) {
            if (chapterOfTopic.get(topicOfQuestion.get(q)).equals(cid)) {
                data.add(obj("question_id", q, "question", question(q, true)));
            }
        }
        return ok("bookmarked questions", data);
    }

    private JsonObject bookmarkedConcepts(JsonObject r) {
        JsonObject u = user(r);
        Integer cid = in(r, "chapter_id"), type = in(r, "concept_type_id");
        if (u == null || cid == null || !chapters.containsKey(cid)) {
            return fail(u == null ? "user not found" : "chapter not found");
        }
        JsonArray data = new JsonArray();
        for (Integer c : conceptBookmarks.getOrDefault(id(u), new LinkedHashSet<>())) {
            JsonObject concept = conceptJson(c);
            if (chapterOfConcept.get(c).equals(cid) && (type == null || type == concept.get("concept_type_id").getAsInt())) {
                data.add(obj("concept_id", c, "concept", concept));
            }
        }
        return ok("bookmarked concepts", data);
    }

    private JsonObject reportIssue(JsonObject r) {
        JsonObject u = user(r);
        Integer qid = in(r, "question_id");
        if (u == null || qid == null || !questions.containsKey(qid)) {
            return fail(u == null ? "user not found" : "question not found");
        }
        String type = str(r, "issue_type"), text = str(r, "issue_text");
        if ((type == null || type.isEmpty()) && (text == null || text.isEmpty())) {
            return fail("Please choose an issue or write feedback");
        }
        issues.add(r);
        return ok("Issue reported, thank you");
    }

    private JsonObject conceptsOfChapter(JsonObject r) {
        Integer cid = in(r, "chapter_id"), type = in(r, "concept_type_id");
        if (cid == null || !chapters.containsKey(cid)) {
            return fail("chapter not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : chapters.get(cid).getAsJsonArray("concepts")) {
            JsonObject concept = conceptJson(id(c.getAsJsonObject()));
            if (type == null || type == concept.get("concept_type_id").getAsInt()) {
                list.add(concept);
            }
        }
        return ok("concepts", obj("concepts", list));
    }

    private JsonObject pdfVideoChapters(JsonObject r) {
        Integer sid = in(r, "subject_id"), kind = in(r, "id");
        if (sid == null || !subjects.containsKey(sid) || kind == null || (kind != 1 && kind != 2)) {
            return fail(sid == null || !subjects.containsKey(sid) ? "subject not found" : "id must be 1 (pdf) or 2 (video)");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : subjects.get(sid).getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            if (kind == 1 && c.has("pdf")) {
                list.add(obj("chapter_id", id(c), "chapter_name", c.get("name").getAsString()));
            } else if (kind == 2 && c.has("videos") && c.getAsJsonArray("videos").size() > 0) {
                list.add(obj("chapter_details", chapterJson(id(c)), "video_count", c.getAsJsonArray("videos").size()));
            }
        }
        JsonObject o = ok(kind == 1 ? "pdf chapters" : "video chapters");
        o.add(kind == 1 ? "pdf_list_details" : "video_list_details", list);
        return o;
    }

    private JsonObject chapterPdf(JsonObject r) {
        Integer cid = in(r, "chapter_id");
        if (cid == null || !chapters.containsKey(cid) || !chapters.get(cid).has("pdf")) {
            return fail("no pdf for this chapter");
        }
        return ok("chapter pdf", obj("chapter_id", cid, "chapter_pdf", chapters.get(cid).get("pdf").getAsString()));
    }

    private JsonObject chapterVideos(JsonObject r) {
        Integer cid = in(r, "chapter_id");
        if (cid == null || !chapters.containsKey(cid)) {
            return fail("chapter not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : chapters.get(cid).getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            list.add(obj("video_id", id(v), "discription", v.get("title").getAsString(),
                    "video_thumbnail", v.get("thumbnail").getAsString(), "chapter_video", v.get("file").getAsString()));
        }
        return ok("chapter videos", list);
    }

    private JsonObject questionSet(JsonObject r) {
        Integer cid = in(r, "chapter_id"), level = in(r, "level_id");
        if (cid == null || !chapters.containsKey(cid)) {
            return fail("chapter not found");
        }
        int lv = level == null ? 0 : level;
        JsonArray list = new JsonArray();
        for (Integer q : questionsOfChapter(cid)) {
            if (lv == 0 || questions.get(q).get("level").getAsInt() == lv) {
                list.add(question(q, true));
            }
        }
        return ok("question set", obj("msg", list.size() == 0 ? "no questions" : "questions found", "question", list));
    }

    private JsonObject examTests(JsonObject r) {
        JsonObject u = user(r);
        Integer eid = in(r, "competitive_exam_id");
        if (u == null || eid == null || !exams.containsKey(eid)) {
            return fail(u == null ? "user not found" : "exam not found");
        }
        LocalDate today = LocalDate.now();
        JsonArray live = new JsonArray(), upcoming = new JsonArray(), missed = new JsonArray(),
                liveDone = new JsonArray(), missedDone = new JsonArray();
        for (JsonObject t : tests.values()) {
            if (t.get("exam_id").getAsInt() != eid) {
                continue;
            }
            boolean attempted = !testAttemptsOf(id(u), id(t)).isEmpty();
            boolean started = !day(t, "start_offset_days").isAfter(today), over = day(t, "end_offset_days").isBefore(today);
            JsonObject j = testJson(t);
            if (attempted) {
                (over ? missedDone : liveDone).add(j);
            } else if (!started) {
                upcoming.add(j);
            } else if (over) {
                missed.add(j);
            } else {
                live.add(j);
            }
        }
        return ok("tests", obj("data", obj("new_tests", live, "upcoming_tests", upcoming, "missed_tests", missed,
                "live_attempt_tests", liveDone, "missed_attempt_tests", missedDone)));
    }

    private JsonObject test(JsonObject r) {
        Integer tid = in(r, "test_id");
        return tid == null ? null : tests.get(tid);
    }

    private JsonObject testSyllabus(JsonObject r) {
        JsonObject t = test(r);
        if (t == null) {
            return fail("test not found");
        }
        JsonArray rows = new JsonArray();
        for (Integer cid : ints(t.getAsJsonArray("syllabus_chapter_ids"))) {
            JsonObject chapter = chapterJson(cid);
            chapter.add("subject", subjectJson(subjectOfChapter.get(cid)));
            rows.add(obj("test_id", id(t), "chapter_id", cid, "chapter", chapter));
        }
        return ok("syllabus", obj("data", obj("test", testJson(t), "topics", rows)));
    }

    private JsonObject testQuestions(JsonObject r) {
        JsonObject t = test(r);
        if (t == null) {
            return fail("test not found");
        }
        JsonArray list = new JsonArray();
        for (Integer q : questionsOfTest(t)) {
            list.add(obj("test_id", id(t), "question_id", q, "question", question(q, false)));
        }
        return ok("test questions", obj("test", testJson(t), "questions", list));
    }

    private JsonObject testAttempt(JsonObject r) {
        JsonObject u = user(r), t = test(r);
        Integer qid = in(r, "question_id");
        if (u == null || t == null) {
            return fail(u == null ? "user not found" : "test not found");
        }
        if (qid == null || !questionsOfTest(t).contains(qid)) {
            return fail("question is not in this test");
        }
        if (day(t, "start_offset_days").isAfter(LocalDate.now())) {
            return fail("test has not started");
        }
        JsonObject q = questions.get(qid);
        String option = str(r, "option");
        if (option == null || !option.matches("option[1-" + q.getAsJsonArray("options").size() + "]")) {
            return fail("invalid option");
        }
        Integer time = in(r, "time_taken");
        testAttemptsOf(id(u), id(t)).put(qid, new Attempt(option,
                option.equals("option" + q.get("answer").getAsInt()), time == null ? 0 : Math.max(time, 0)));
        return ok("answer saved");
    }

    private JsonObject testProgress(JsonObject r) {
        JsonObject u = user(r), t = test(r);
        if (u == null || t == null) {
            return fail(u == null ? "user not found" : "test not found");
        }
        Map<Integer, Attempt> mine = testAttemptsOf(id(u), id(t));
        JsonArray all = new JsonArray(), done = new JsonArray(), left = new JsonArray();
        for (Integer q : questionsOfTest(t)) {
            all.add(q);
            if (mine.containsKey(q)) {
                done.add(obj("question_id", q, "option_selected", mine.get(q).option));
            } else {
                left.add(q);
            }
        }
        return ok("test progress", obj("0", "attempted questions", "1", done, "2", "unattempted question ids", "3", left,
                "attemted_question_count", done.size(), "unattemted_question_count", left.size(), "test_quetion_ids", all));
    }

    private JsonObject examReport(JsonObject r) {
        JsonObject u = user(r), t = test(r);
        if (u == null || t == null) {
            return fail(u == null ? "user not found" : "test not found");
        }
        int marks = t.get("marks_per_question").getAsInt(), minus = t.get("negative_marks").getAsInt();
        Map<Integer, Attempt> mine = testAttemptsOf(id(u), id(t));
        JsonArray subjectRows = new JsonArray(), rows = new JsonArray();
        int correct = 0, wrong = 0;
        for (JsonElement g : t.getAsJsonArray("questions_by_subject")) {
            int sc = 0, sw = 0;
            for (Integer q : ints(g.getAsJsonObject().getAsJsonArray("question_ids"))) {
                Attempt a = mine.get(q);
                JsonObject row = obj("question", obj("question_id", q, "question", question(q, true)));
                if (a != null) {
                    row.add("user_attempted_question", obj("question_id", q, "option_selected", a.option,
                            "is_correct", a.correct ? "1" : "0", "time_taken", a.seconds));
                    if (a.correct) {
                        sc++;
                    } else {
                        sw++;
                    }
                }
                rows.add(row);
            }
            int sid = g.getAsJsonObject().get("subject_id").getAsInt();
            subjectRows.add(obj("subject_id", sid, "subject_name", subjects.get(sid).get("name").getAsString(),
                    "correct", sc, "wrong", sw, "score", String.valueOf(sc * marks - sw * minus),
                    "accuracy", num(percent(sc, sc + sw))));
            correct += sc;
            wrong += sw;
        }
        return ok("exam report", obj("user_attempt_question_count", String.valueOf(correct + wrong),
                "score", String.valueOf(correct * marks - wrong * minus), "total_mark", String.valueOf(rows.size() * marks),
                "correct", correct, "wrong", wrong, "accuracy", num(percent(correct, correct + wrong)),
                "subjects", subjectRows, "user_questions", rows));
    }

    private JsonObject updateProfile(JsonObject r) {
        JsonObject u = user(r);
        String name = str(r, "user_name");
        if (u == null) {
            return fail("user not found");
        }
        if (name == null || name.trim().isEmpty()) {
            return fail("name is required");
        }
        u.addProperty("name", name.trim());
        return ok("Profile updated successfully");
    }

    private JsonObject updatePassword(JsonObject r) {
        JsonObject u = user(r);
        String old = str(r, "old_password"), fresh = str(r, "new_password");
        if (u == null) {
            return fail("user not found");
        }
        if (!u.get("password").getAsString().equals(old)) {
            return fail("old password does not match");
        }
        if (fresh == null || fresh.isEmpty()) {
            return fail("new password is required");
        }
        u.addProperty("password", fresh);
        return ok("Password changed successfully");
    }

    /** The user's board, class and exams come first, followed by the other choices. */
    private JsonObject mySyllabus(JsonObject r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("user not found");
        }
        JsonArray bo = new JsonArray(), cl = new JsonArray();
        for (JsonObject b : ownFirst(boards, List.of(u.get("board_id").getAsInt()))) {
            bo.add(named("board_id", "board_name", b));
        }
        for (JsonObject c : ownFirst(classes, List.of(u.get("class_id").getAsInt()))) {
            cl.add(named("student_class_id", "class_name", c));
        }
        List<Integer> examIds = new ArrayList<>();
        ownFirst(exams, ints(u.getAsJsonArray("exam_ids"))).forEach(e -> examIds.add(id(e)));
        JsonObject o = ok("syllabus");
        o.add("users_book_mark_details", obj("board", bo, "classes", cl, "competitive_exam", exams(examIds, false),
                "user_board_id", u.get("board_id").getAsInt(), "user_class_id", u.get("class_id").getAsInt(),
                "user_competitive_exam_ids", u.getAsJsonArray("exam_ids")));
        return o;
    }

    private static List<JsonObject> ownFirst(Map<Integer, JsonObject> all, List<Integer> own) {
        List<JsonObject> list = new ArrayList<>();
        own.forEach(id -> list.add(all.get(id)));
        all.forEach((id, o) -> {
            if (!own.contains(id)) {
                list.add(o);
            }
        });
        return list;
    }

    private JsonObject updateSyllabus(JsonObject r) {
        JsonObject u = user(r);
        Integer board = in(r, "board_id"), cls = in(r, "student_class_id");
        if (u == null) {
            return fail("user not found");
        }
        if (board == null || !boards.containsKey(board) || cls == null || !classes.containsKey(cls)) {
            return fail("unknown board or class");
        }
        Set<Integer> chosen = new LinkedHashSet<>();
        JsonElement e = r.get("competitive_exam_id");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!exams.containsKey(x.getAsInt())) {
                    return fail("unknown competitive exam");
                }
                chosen.add(x.getAsInt());
            }
        }
        if (chosen.isEmpty()) {
            return fail("choose at least one competitive exam");
        }
        u.addProperty("board_id", board);
        u.addProperty("class_id", cls);
        JsonArray ids = new JsonArray();
        chosen.forEach(ids::add);
        u.add("exam_ids", ids);
        return ok("Syllabus updated successfully");
    }
}
