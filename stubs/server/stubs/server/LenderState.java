/*
 * Stand-in for the lender's backend state and API logic (and the payment gateway's token API),
 * seeded from stubs/server/seed.json and kept in memory. Every answer is computed from the
 * request and this state. Test code only; not part of the app.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LenderState {

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PLANS = {"edi", "ewi", "fni", "emi", "yearly"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;

    // master data
    private final List<Map<String, Object>> productTypes = new ArrayList<>();
    private final Map<String, Map<String, String>> products = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> states = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> cities = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> areas = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> branches = new LinkedHashMap<>();

    // live state
    private final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> agents = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Map<String, Object>> loans = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> emis = new LinkedHashMap<>();
    private final Map<String, Set<String>> attendance = new HashMap<>();
    private final Set<String> upiCredits = new HashSet<>();
    private final Map<String, Map<String, Object>> gatewayTokens = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextId = 1000;
    /** This server's own address, for the pages it links to (set by LenderServer.start). */
    String base = "";

    LenderState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement t : seed.getAsJsonArray("product_types")) {
            JsonObject type = t.getAsJsonObject();
            List<Map<String, String>> items = new ArrayList<>();
            for (JsonElement p : type.getAsJsonArray("products")) {
                Map<String, String> product = productTerms(p.getAsJsonObject());
                products.put(product.get("id"), product);
                items.add(product);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("ProductType_id", str(type, "ProductType_id"));
            group.put("name", str(type, "name"));
            group.put("data", items);
            productTypes.add(group);
        }
        index(seed.getAsJsonArray("states"), "id", states);
        index(seed.getAsJsonArray("cities"), "id", cities);
        index(seed.getAsJsonArray("areas"), "area_id", areas);
        index(seed.getAsJsonArray("branches"), "id", branches);
        String today = LocalDate.now().format(DATE);
        for (JsonElement a : seed.getAsJsonArray("agents")) {
            Map<String, Object> agent = new LinkedHashMap<>(gson.fromJson(a, new TypeToken<Map<String, Object>>() { }.getType()));
            agent.put("status", ((Number) agent.getOrDefault("status", 1)).intValue());
            agent.put("created", today);
            agents.put(String.valueOf(agent.get("id")), agent);
        }
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            JsonObject o = c.getAsJsonObject();
            Map<String, Object> cu = newCustomer(str(o, "customer_id"));
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive()) cu.put(e.getKey(), e.getValue().getAsString());
            }
            if (o.has("professional")) {
                professional(cu).putAll(gson.fromJson(o.get("professional"), new TypeToken<Map<String, String>>() { }.getType()));
            }
            customers.put((String) cu.get("customer_id"), cu);
        }
    }

    // ---- seed helpers ----

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double num(Map<String, String> m, String k) {
        try {
            return Double.parseDouble(m.getOrDefault(k, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.valueOf(Math.round(v));
    }

    private void index(JsonArray arr, String key, Map<String, Map<String, String>> into) {
        for (JsonElement e : arr) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), f.getValue().getAsString());
            into.put(m.get(key), m);
        }
    }

    /**
     * A product row as the app reads it (model ProductType), computed from the seeded terms:
     * interest = amount x roi %, total to repay = amount + interest, up-front charges are
     * deducted from the disbursal, and each plan's installment = total / its number of installments.
     */
    private Map<String, String> productTerms(JsonObject p) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> f : p.entrySet()) m.put(f.getKey(), f.getValue().getAsString());
        double amount = num(m, "amount");
        double interest = amount * num(m, "roi") / 100.0;
        double upFront = num(m, "processing_fee") + num(m, "insurance") + num(m, "verification_charges");
        double fees = num(m, "collection_fee") + num(m, "platform_fee") + num(m, "convenience_fee");
        double total = amount + interest;
        m.put("amount", money(amount));
        m.put("intrest_income", money(interest));
        m.put("intrest_income_re", money(interest));
        m.put("up_front", money(upFront));
        m.put("disbursed_amount", money(amount - upFront - fees));
        m.put("principle", money(amount));
        m.put("total_loan_pay", money(total));
        m.put("total_income", money(interest + upFront + fees));
        for (String plan : PLANS) {
            double n = num(m, plan + "_duration");
            m.put(plan, n > 0 ? String.valueOf((long) Math.ceil(total / n)) : "0");
        }
        m.put("ewi_emi", m.get("ewi"));
        m.put("fni_emi", m.get("fni"));
        m.put("cash", "0");
        m.putIfAbsent("status", "1");
        m.putIfAbsent("city_status", "1");
        String now = LocalDate.now().format(DATE);
        m.putIfAbsent("created", now);
        m.putIfAbsent("modified", now);
        for (String k : new String[]{"name", "product_type", "roi", "processing_fee", "insurance", "verification_charges", "ewi_duration",
                "fni_duration", "edi_name", "ewi_name", "emi_name", "fni_name", "cash_name", "yearly_name", "zone_id", "city_id",
                "group_id", "group_name", "collection_fee", "platform_fee", "convenience_fee"}) {
            m.putIfAbsent(k, "");
        }
        return m;
    }

    private Map<String, Object> newCustomer(String id) {
        Map<String, Object> cu = new LinkedHashMap<>();
        cu.put("customer_id", id);
        cu.put("status", "1");
        for (String flag : new String[]{"aadhar_verified", "pan_verified", "bank_statement_verified", "approved", "addressVerify", "deleted"}) {
            cu.put(flag, "0");
        }
        cu.put("country_code", "91");
        cu.put("lastname", "");
        cu.put("birth_date", "");
        cu.put("created", LocalDateTime.now().format(DATE_TIME));
        cu.put("customer_professional_detail", new ArrayList<Map<String, String>>());
        for (String k : PROFESSIONAL) professional(cu).put(k, "");
        cu.put("extra_phone", new ArrayList<Map<String, String>>());
        cu.put("extra_addres", new ArrayList<Map<String, Object>>());
        cu.put("virtual_account", new ArrayList<Map<String, String>>());
        return cu;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> professional(Map<String, Object> cu) {
        List<Map<String, String>> list = (List<Map<String, String>>) cu.get("customer_professional_detail");
        if (list.isEmpty()) list.add(new LinkedHashMap<>());
        return list.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Map<String, Object> m, String k) {
        return (List<T>) m.get(k);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static Map<String, Object> result(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private static boolean validMobile(String s) {
        return s.matches("[6-9][0-9]{9}");
    }

    private Map<String, Object> customerByPhone(String phone) {
        for (Map<String, Object> c : customers.values()) if (phone.equals(c.get("phone"))) return c;
        return null;
    }

    private Map<String, Object> agentByPhone(String phone) {
        for (Map<String, Object> a : agents.values()) if (phone.equals(a.get("phone"))) return a;
        return null;
    }

    private Map<String, Object> agentByReferral(String code) {
        for (Map<String, Object> a : agents.values()) if (!code.isEmpty() && code.equalsIgnoreCase((String) a.get("referral_code"))) return a;
        return null;
    }

    private static String s(Object o) {
        return o == null ? "" : o.toString();
    }

    // ---- test hooks ----

    synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    synchronized void recordUpiCredit(String trxnId) {
        upiCredits.add(trxnId);
    }

    synchronized boolean approveKyc(String customerId) {
        Map<String, Object> cu = customers.get(customerId);
        if (cu == null) return false;
        for (String flag : new String[]{"aadhar_verified", "pan_verified", "bank_statement_verified", "approved", "addressVerify"}) cu.put(flag, "1");
        cu.put("remark", "");
        return true;
    }

    synchronized boolean rejectKyc(String customerId, String remark) {
        Map<String, Object> cu = customers.get(customerId);
        if (cu == null) return false;
        cu.put("approved", "0");
        cu.put("remark", remark);
        return true;
    }

    /** Moves an approved loan's approval and every due date of its EMIs the given days back. */
    synchronized boolean backdateLoan(String loanId, int days) {
        Map<String, Object> loan = loans.get(loanId);
        if (loan == null || !"1".equals(loan.get("status"))) return false;
        loan.put("approved_on", LocalDate.parse(s(loan.get("approved_on")), DATE).minusDays(days).format(DATE));
        for (Map<String, Object> e : emisOf(loanId)) e.put("due_date", dueDay(e).minusDays(days).atStartOfDay().format(DATE_TIME));
        return true;
    }

    /** Approves a pending loan and computes its schedule from the product's plan. */
    synchronized boolean approveLoan(String loanId) {
        Map<String, Object> loan = loans.get(loanId);
        if (loan == null || !"0".equals(loan.get("status"))) return false;
        Map<String, String> product = products.get(s(loan.get("product_id")));
        String plan = s(loan.get("emi_type"));
        int n = (int) num(product, plan + "_duration");
        long total = Long.parseLong(product.get("total_loan_pay"));
        long installment = Long.parseLong(product.get(plan));
        LocalDate start = LocalDate.now();
        long left = total;
        for (int i = 1; i <= n && left > 0; i++) {
            long amount = i == n ? left : Math.min(installment, left);
            left -= amount;
            LocalDate due;
            switch (plan) {
                case "edi": due = start.plusDays(i); break;
                case "ewi": due = start.plusWeeks(i); break;
                case "fni": due = start.plusWeeks(2L * i); break;
                case "yearly": due = start.plusYears(i); break;
                default: due = start.plusMonths(i);
            }
            Map<String, Object> emi = new LinkedHashMap<>();
            emi.put("id", newId());
            emi.put("loan_id", loanId);
            emi.put("amount", String.valueOf(amount));
            emi.put("due_date", due.atStartOfDay().format(DATE_TIME));
            emi.put("payment_status", "0");
            emi.put("cash_status", "0");
            emi.put("remain_amount_1", String.valueOf(amount));
            emi.put("payment_date", "");
            emi.put("cash_time", "");
            emi.put("disscount", "");
            emi.put("transaction_id", "");
            emi.put("mode", "");
            emi.put("agent_code", "");
            emi.put("agent_name", "");
            emi.put("created", LocalDateTime.now().format(DATE_TIME));
            emi.put("comment_new", new ArrayList<Map<String, String>>());
            emi.put("part_payments", new ArrayList<Map<String, String>>());
            emis.put((String) emi.get("id"), emi);
        }
        loan.put("status", "1");
        loan.put("approved_on", start.format(DATE));
        return true;
    }

    // ---- API ----

    synchronized Object api(String method, LenderServer.Req r) {
        switch (method) {
            case "appUpdate": return appUpdate();
            case "sendOtp": return sendOtp(r.get("mobile"));
            case "verifyOtp": return verifyOtp(r.get("mobile"), r.get("otp"));
            case "signIn": return signIn(r);
            case "signUp": return signUp(r);
            case "getKycDetails": return kycDetails(r.get("customer_id"));
            case "productType": return productType(r.get("filter"));
            case "getEducationalArrays": return educationalArrays();
            case "bankList": return bankList();
            case "stateList": return stateList(r.get("country_id"));
            case "cityList": return cityList(r.get("state_id"));
            case "areaList": return areaList(r.get("city_id"));
            case "companyList": return companyList(r.get("text"));
            case "uploadImageOcr": return uploadImageOcr(r);
            case "uploadImage": return uploadImage(r);
            case "uploadBankStatement": return uploadSingle(r, "bank_statement", "bank_statement", "Bank statement uploaded successfully");
            case "uploadVideo": return uploadSingle(r, "file", "video_upload", "Video uploaded successfully");
            case "uploadPersonalDetail": return uploadPersonalDetail(r);
            case "uploadProfessionalDetail": return uploadProfessionalDetail(r);
            case "uploadResidentialDetail": return uploadResidentialDetail(r);
            case "addMoreAddress": return addMoreAddress(r);
            case "addAdditionalMobile": return addAdditionalMobile(r);
            case "updateMobile": return updateMobile(r);
            case "updateCustomerAccount": return updateCustomerAccount(r);
            case "updateExtraInfo": return updateExtraInfo(r);
            case "creditScore": return creditScore(r);
            case "checkCredit": return checkCredit(r.get("score"));
            case "applyLoan": return applyLoan(r);
            case "myLoans": return myLoans(r.get("customer_id"));
            case "myEmi": return myEmi(r.get("loan_id"));
            case "payEmi": return payEmi(r);
            case "paymentCollectStatus": return paymentCollectStatus(r);
            case "getPartPayment": return partPayments(r.get("emi_id"));
            case "addEmiComment": return addEmiComment(r.get("emi_id"), r.get("comment"));
            case "checkQREmiPaid": return upiCredits.contains(r.get("transaction_id")) ? result(1, "Payment received") : result(0, "Payment not received yet");
            case "createVANew": return createVirtualAccount(r.get("customer_id"));
            case "getAttendance": return getAttendance(r.get("agent_id"));
            case "markAttendance": return markAttendance(r);
            case "staffCustomerList": return staffCustomerList(r.get("referral_code"), r.get("type"));
            case "emiDueToday": return emiDueToday(r.get("referral_code"), r.get("date"));
            case "agentsAllCustomer": return agentsAllCustomer(r.get("referral_code"));
            default: return null;
        }
    }

    private Object appUpdate() {
        JsonObject app = seed.getAsJsonObject("app");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("version", str(app, "version"));
        m.put("status", str(app, "status"));
        return m;
    }

    private Object sendOtp(String mobile) {
        if (!validMobile(mobile)) return result(0, "Please enter a valid mobile number");
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        // The OTP is only written to standard output in this stub, and no SMS reaches the mobile
        // as it does from the lender's server. Tests read the code back through lastOtp instead.
        System.out.println("[lender] SMS to " + mobile + ": " + otp + " is your OTP to verify your mobile number.");
        return result(1, "OTP sent to " + mobile);
    }

    private Object verifyOtp(String mobile, String otp) {
        String expected = otps.get(mobile);
        if (expected == null || !expected.equals(otp)) return result(0, "Invalid OTP");
        otps.remove(mobile);
        return result(1, "OTP verified");
    }

    /** An agent whose account is 2 days old or more and who marked no attendance on the last 2 days is blocked. */
    private int isBlocked(Map<String, Object> agent) {
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(s(agent.get("created"))).isAfter(today.minusDays(2))) return 0;
        Set<String> days = attendance.getOrDefault(s(agent.get("id")), new HashSet<>());
        boolean missed = !days.contains(today.minusDays(1).format(DATE)) && !days.contains(today.minusDays(2).format(DATE));
        return missed ? 1 : 0;
    }

    private Object signIn(LenderServer.Req r) {
        String mobile = r.get("mobile");
        if (!validMobile(mobile)) return result(2, "Please enter a valid mobile number");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> agent = agentByPhone(mobile);
        Map<String, Object> cu = agent == null ? customerByPhone(mobile) : null;
        if (agent == null && cu == null) return result(0, "This mobile number is not registered");
        Map<String, Object> who = agent != null ? agent : cu;
        who.put("device_type", r.get("device_type"));
        who.put("device_token", r.get("device_token"));
        who.put("device_id", r.get("device_id"));
        who.put("device_name", r.get("device_name"));
        who.put("login_lat", r.get("lat"));
        who.put("login_lng", r.get("lng"));
        if (agent != null) {
            data.put("agent_id", Integer.parseInt(s(agent.get("id"))));
            data.put("firstname", agent.get("firstname"));
            data.put("lastname", agent.get("lastname"));
            data.put("email", agent.get("email"));
            data.put("phone", agent.get("phone"));
            data.put("referral_code", agent.get("referral_code"));
            data.put("status", agent.get("status"));
            data.put("is_block", isBlocked(agent));
        } else {
            data.put("customer_id", Integer.parseInt(s(cu.get("customer_id"))));
            data.put("firstname", cu.get("firstname"));
            data.put("lastname", s(cu.get("lastname")));
            data.put("email", cu.get("email"));
            data.put("phone", cu.get("phone"));
            data.put("status", Integer.parseInt(s(cu.get("status"))));
        }
        Map<String, Object> m = result(1, "Login successful");
        m.put("data", data);
        return m;
    }

    private Object signUp(LenderServer.Req r) {
        String name = r.get("firstname"), email = r.get("email"), phone = r.get("phone"), code = r.get("referral_code"), type = r.get("type");
        if (name.isEmpty() || !validMobile(phone)) return result(0, "Please enter your name and a valid mobile number");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return result(0, "Please enter a valid email address");
        if (customerByPhone(phone) != null || agentByPhone(phone) != null) return result(0, "This mobile number is already registered");
        Map<String, Object> agent = agentByReferral(code);
        if ((!code.isEmpty() || "agent".equals(type)) && agent == null) return result(0, "Invalid referral code");
        String id = newId();
        Map<String, Object> cu = newCustomer(id);
        cu.put("firstname", name);
        cu.put("email", email);
        cu.put("phone", phone);
        cu.put("referral_code", agent == null ? "" : agent.get("referral_code"));
        cu.put("signup_type", type);
        cu.put("device_id", r.get("device_id"));
        cu.put("device_type", r.get("device_type"));
        cu.put("device_token", r.get("device_token"));
        Map<String, String> branch = branches.get(agent == null ? "" : s(agent.get("branch_id")));
        if (branch == null) branch = branches.values().iterator().next();
        cu.put("branch_id", branch.get("id"));
        cu.put("branch_name", branch.get("name"));
        customers.put(id, cu);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_id", Integer.parseInt(id));
        data.put("firstname", name);
        data.put("email", email);
        data.put("phone", phone);
        data.put("image", "");
        data.put("device_id", cu.get("device_id"));
        data.put("device_type", cu.get("device_type"));
        data.put("status", 1);
        data.put("created", cu.get("created"));
        data.put("modified", cu.get("created"));
        Map<String, Object> m = result(1, "Registration successful");
        m.put("data", data);
        return m;
    }

    private List<Map<String, Object>> loansOf(String customerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : loans.values()) if (customerId.equals(l.get("customer_id"))) out.add(l);
        return out;
    }

    private List<Map<String, Object>> emisOf(String loanId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : emis.values()) if (loanId.equals(e.get("loan_id"))) out.add(e);
        return out;
    }

    private static boolean settled(Map<String, Object> emi) {
        return "1".equals(emi.get("payment_status")) || "1".equals(emi.get("cash_status"));
    }

    /** Unpaid EMIs of the customer due on or before the day. */
    private List<String> dueEmiIds(String customerId, LocalDate day) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> l : loansOf(customerId)) {
            for (Map<String, Object> e : emisOf(s(l.get("id")))) {
                if (!settled(e) && !dueDay(e).isAfter(day)) out.add(s(e.get("id")));
            }
        }
        return out;
    }

    private boolean kycVerified(Map<String, Object> cu) {
        for (String f : new String[]{"approved", "aadhar_verified", "pan_verified", "bank_statement_verified"}) if (!"1".equals(cu.get(f))) return false;
        return true;
    }

    private Object kycDetails(String customerId) {
        Map<String, Object> cu = customers.get(customerId);
        if (cu == null) return result(0, "Customer not found");
        if (!"1".equals(cu.get("status"))) return result(2, "Your account is inactive. Please contact customer support.");
        Map<String, Object> data = new LinkedHashMap<>(cu);
        data.remove("professional");
        List<String> due = dueEmiIds(customerId, LocalDate.now());
        data.put("due_emi", due);
        if (!"1".equals(cu.get("addressVerify"))) data.put("auth_url", base + "lms/address-verify?id=" + customerId);
        boolean pending = false;
        for (Map<String, Object> l : loansOf(customerId)) {
            if ("0".equals(l.get("status"))) pending = true;
            if ("1".equals(l.get("status")) && !"1".equals(closeEmi(l))) pending = true;
        }
        Map<String, Object> m = result(1, "");
        m.put("emiPay", kycVerified(cu) && !pending);
        m.put("data", data);
        return m;
    }

    private Object productType(String filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : productTypes) {
            if (filter.isEmpty() || filter.equals(g.get("ProductType_id"))) out.add(g);
        }
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No products" : "");
        m.put("data", out);
        return m;
    }

    private Object educationalArrays() {
        Map<String, Object> m = result(1, "");
        for (String k : new String[]{"education", "purpose_of_loan", "business_type"}) m.put(k, gson.fromJson(seed.get(k), List.class));
        return m;
    }

    private Object bankList() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bank", gson.fromJson(seed.get("banks"), List.class));
        Map<String, Object> m = result(1, "");
        m.put("data", data);
        return m;
    }

    private Object filtered(Map<String, Map<String, String>> from, String key, String value, String... fields) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : from.values()) {
            if (!value.equals(row.get(key))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            for (String f : fields) item.put(f, row.get(f));
            out.add(item);
        }
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No data found" : "");
        m.put("data", out);
        return m;
    }

    private Object stateList(String countryId) {
        return filtered(states, "country_id", countryId, "id", "name");
    }

    private Object cityList(String stateId) {
        return filtered(cities, "state_id", stateId, "id", "name");
    }

    private Object areaList(String cityId) {
        return filtered(areas, "city_id", cityId, "area_id", "name", "pincode");
    }

    private Object companyList(String text) {
        List<String> out = new ArrayList<>();
        String t = text.toLowerCase();
        for (JsonElement c : seed.getAsJsonArray("companies")) if (!t.isEmpty() && c.getAsString().toLowerCase().contains(t)) out.add(c.getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companies", out);
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No company found" : "");
        m.put("data", data);
        return m;
    }

    /** Stores an uploaded file under a fresh name and returns that name (served under /files/). */
    private String store(String customerId, String field, LenderServer.Upload up) {
        String ext = "";
        int dot = up.fileName.lastIndexOf('.');
        if (dot >= 0) ext = up.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        byte[] b = up.bytes;
        if (ext.isEmpty() && b.length > 8) {
            if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) ext = ".jpg";
            else if ((b[0] & 0xff) == 0x89 && b[1] == 'P') ext = ".png";
            else if (b[0] == '%' && b[1] == 'P') ext = ".pdf";
            else if (b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') ext = ".mp4";
        }
        String name = customerId + "_" + field + "_" + newId() + ext;
        String type = up.contentType;
        if (type.startsWith("multipart/") || type.equals("application/octet-stream")) {
            String e = ext.toLowerCase();
            type = e.equals(".pdf") ? "application/pdf" : e.equals(".png") ? "image/png" : e.equals(".mp4") ? "video/mp4"
                    : e.equals(".jpg") || e.equals(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
        files.put(name, new StoredFile(type, up.bytes));
        return name;
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** doc_type 1 = Aadhaar (front, back), 3 = PAN (front), 7 = cheque (front). An agent ("2") must be within the branch's range. */
    private Object uploadImageOcr(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        LenderServer.Upload front = r.files.get("front"), back = r.files.get("back");
        if (front == null) return result(0, "Please upload the document image");
        if ("2".equals(r.get("uploader_type"))) {
            Map<String, String> branch = branches.get(s(cu.get("branch_id")));
            try {
                double d = distanceKm(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lng")),
                        Double.parseDouble(branch.get("lat")), Double.parseDouble(branch.get("lng")));
                if (d > Double.parseDouble(branch.get("range_km"))) return result(0, "Out side of branch range");
            } catch (RuntimeException e) {
                return result(0, "Out side of branch range");
            }
        }
        String id = s(cu.get("customer_id"));
        switch (r.get("doc_type")) {
            case "1":
                if (back == null) return result(0, "Please upload both sides of the Aadhaar card");
                cu.put("aadhaar_front", store(id, "aadhaar_front", front));
                cu.put("aadhaar_back", store(id, "aadhaar_back", back));
                cu.put("aadhar_verified", "0");
                return result(1, "Aadhaar uploaded successfully");
            case "3":
                cu.put("pan", store(id, "pan", front));
                cu.put("pan_data", panData(front.bytes));
                cu.put("pan_verified", "0");
                return result(1, "PAN card uploaded successfully");
            case "7":
                cu.put("chaque_upload", store(id, "chaque_upload", front));
                return result(1, "Cheque uploaded successfully");
            default:
                return result(0, "Unknown document type");
        }
    }

    /**
     * What the PAN image yields. There is no OCR engine here: a readable image gives its size, an
     * unreadable one gives "" (nothing read), on which the app asks for the PAN again.
     */
    private static String panData(byte[] image) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
            return img == null ? "" : "image " + img.getWidth() + "x" + img.getHeight();
        } catch (IOException e) {
            return "";
        }
    }

    private Object uploadImage(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        String field = r.get("field");
        if (cu == null) return result(0, "Customer not found");
        if (!field.equals("image") && !field.equals("signature_upload")) return result(0, "Unknown field");
        LenderServer.Upload up = r.files.get("file");
        if (up == null) return result(0, "Please select a file");
        cu.put(field, store(s(cu.get("customer_id")), field, up));
        return result(1, field.equals("image") ? "Selfie uploaded successfully" : "Signature uploaded successfully");
    }

    private Object uploadSingle(LenderServer.Req r, String part, String column, String message) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        LenderServer.Upload up = r.files.get(part);
        if (up == null) return result(0, "Please select a file");
        cu.put(column, store(s(cu.get("customer_id")), column, up));
        if (column.equals("bank_statement")) cu.put("bank_statement_verified", "0");
        return result(1, message);
    }

    private static final String[] PERSONAL = {"firstname", "father_name", "mother_name", "birth_date", "merital_status", "gender",
            "pan_number", "panMobile", "aadhaar_number", "aadhaarMobile", "whatsapp_number", "email", "phone", "referral_name_1",
            "referral_number_1", "referral_name_2", "referral_number_2", "nominee_name", "nominee_phone", "nominee_dob",
            "nominee_relation", "nominee_gender", "spouse_name", "education", "total_dependant", "lat", "lng"};

    private Object uploadPersonalDetail(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        if (r.get("firstname").isEmpty() || r.get("father_name").isEmpty() || r.get("birth_date").isEmpty()) {
            return result(0, "Please fill in the name, father's name and date of birth");
        }
        String phone = r.get("phone");
        Map<String, Object> other = customerByPhone(phone);
        if (!phone.isEmpty() && other != null && other != cu) return result(0, "This mobile number belongs to another customer");
        for (String k : PERSONAL) if (r.fields.containsKey(k) && !(k.equals("phone") && phone.isEmpty())) cu.put(k, r.get(k));
        cu.put("pan_number", r.get("pan_number").toUpperCase());
        return result(1, "Personal details saved");
    }

    private static final String[] PROFESSIONAL = {"company_name", "designation", "salary", "salary_received_by", "salary_date",
            "office_address", "official_mail", "state", "state_id", "office_city", "office_pincode", "bank_name", "account_number",
            "ifsc_code", "upi_id", "total_work_exp", "purpose_of_loan", "emloyement_type", "business_type", "any_live_loan_running",
            "live_loan_count"};

    private Object uploadProfessionalDetail(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        if (r.get("company_name").isEmpty()) return result(0, "Please enter the company name");
        Map<String, String> p = professional(cu);
        for (String k : PROFESSIONAL) p.put(k, r.get(k));
        p.put("ifsc_code", r.get("ifsc_code").toUpperCase());
        LenderServer.Upload cheque = r.files.get("chaque_upload");
        if (cheque != null) cu.put("chaque_upload", store(s(cu.get("customer_id")), "chaque_upload", cheque));
        return result(1, "Professional details saved");
    }

    private void putAddress(Map<String, Object> into, LenderServer.Req r) {
        into.put("address1", r.get("address1"));
        into.put("address2", r.get("address2"));
        into.put("residence_type", r.get("residence_type"));
        into.put("state_id", r.get("state_id"));
        Map<String, String> st = states.get(r.get("state_id"));
        into.put("state", st == null ? "" : st.get("name"));
        into.put("state_code", st == null ? "" : st.get("state_code"));
        into.put("city", r.get("city"));
        into.put("zip", r.get("zip"));
        into.put("country_id", r.get("country_id"));
        into.put("country", "99".equals(r.get("country_id")) ? "India" : "");
        into.put("area_id", r.get("area_id"));
        Map<String, String> area = areas.get(r.get("area_id"));
        into.put("area_name", area == null ? "" : area.get("name"));
    }

    private Object uploadResidentialDetail(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        if (r.get("address1").isEmpty() || r.get("city").isEmpty() || !r.get("zip").matches("[0-9]{6}")) {
            return result(0, "Please fill in the address, city and a 6 digit pin code");
        }
        putAddress(cu, r);
        cu.put("district", r.get("district"));
        if (branches.containsKey(r.get("branch_id"))) {
            cu.put("branch_id", r.get("branch_id"));
            cu.put("branch_name", branches.get(r.get("branch_id")).get("name"));
        }
        cu.put("living_here_since", r.get("living_here_since"));
        cu.put("same_address", r.get("same_address"));
        String complete = r.get("complete_address");
        if (complete.isEmpty()) {
            complete = String.join(", ", s(cu.get("address1")), s(cu.get("address2")), s(cu.get("city")), s(cu.get("state"))) + " " + s(cu.get("zip"));
        }
        cu.put("complete_address", complete);
        return result(1, "Residential details saved");
    }

    private Object addMoreAddress(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        if (r.get("address1").isEmpty() || r.get("city").isEmpty()) return result(0, "Please fill in the address");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", newId());
        a.put("customer_id", cu.get("customer_id"));
        a.put("agent_id", r.get("user_id"));
        putAddress(a, r);
        a.put("city_name", r.get("city"));
        a.put("country_code", "91");
        a.put("complete_address", String.join(", ", s(a.get("address1")), s(a.get("address2")), s(a.get("area_name")),
                s(a.get("city")), s(a.get("state"))) + " " + s(a.get("zip")));
        a.put("created", LocalDateTime.now().format(DATE_TIME));
        list(cu, "extra_addres").add(a);
        return result(1, "Address added");
    }

    private Object addAdditionalMobile(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        String phone = r.get("phone");
        if (cu == null) return result(0, "Customer not found");
        if (!validMobile(phone)) return result(0, "Please enter a valid mobile number");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("id", newId());
        p.put("customer_id", s(cu.get("customer_id")));
        p.put("phone", phone);
        list(cu, "extra_phone").add(p);
        return result(1, "Mobile number added");
    }

    /** Changes the main phone of a customer, or of an agent when role is "agent". */
    private Object updateMobile(LenderServer.Req r) {
        String phone = r.get("phone");
        if (!validMobile(phone)) return result(0, "Please enter a valid mobile number");
        Map<String, Object> who = "agent".equals(r.get("role")) ? agents.get(r.get("agent_id")) : customers.get(r.get("customer_id"));
        if (who == null) return result(0, "Account not found");
        Map<String, Object> c = customerByPhone(phone), a = agentByPhone(phone);
        if ((c != null && c != who) || (a != null && a != who)) return result(0, "This mobile number is already registered");
        who.put("phone", phone);
        return result(1, "Mobile number updated");
    }

    private Object updateCustomerAccount(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        LenderServer.Upload statement = r.files.get("bank_statement"), cheque = r.files.get("chaque_upload");
        if (statement == null || cheque == null) return result(0, "Please upload the bank statement and a cheque");
        if (!r.get("ifsc_code").toUpperCase().matches("[A-Z]{4}[0-9A-Z]{7}")) return result(0, "Please enter a valid IFSC code");
        Map<String, String> p = professional(cu);
        p.put("bank_name", r.get("bank_name"));
        p.put("account_number", r.get("account_number"));
        p.put("ifsc_code", r.get("ifsc_code").toUpperCase());
        p.put("upi_id", r.get("upi_id"));
        String id = s(cu.get("customer_id"));
        cu.put("bank_statement", store(id, "bank_statement", statement));
        cu.put("chaque_upload", store(id, "chaque_upload", cheque));
        cu.put("bank_statement_verified", "0");
        return result(1, "Account details sent for verification");
    }

    private Object updateExtraInfo(LenderServer.Req r) {
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu == null) return result(0, "Customer not found");
        cu.put("education", r.get("education"));
        cu.put("total_dependant", r.get("total_dependant"));
        cu.put("living_here_since", r.get("living_here_since"));
        Map<String, String> p = professional(cu);
        for (String k : new String[]{"total_work_exp", "purpose_of_loan", "emloyement_type", "business_type", "any_live_loan_running"}) p.put(k, r.get(k));
        return result(1, "Details saved");
    }

    /** A deterministic bureau-like score, 300..900, from PAN and date of birth; none without a PAN. */
    private Object creditScore(LenderServer.Req r) {
        String pan = r.get("pan_number").toUpperCase();
        Map<String, Object> m = result(0, "No credit record found");
        m.put("data", new ArrayList<>());
        if (pan.isEmpty()) return m;
        int score;
        try {
            // This stub queries no credit bureau. The score is a SHA-256 hash of the upper-cased
            // PAN and the dob field, so the same pair always gives the same score.
            byte[] h = MessageDigest.getInstance("SHA-256").digest((pan + "|" + r.get("dob")).getBytes(StandardCharsets.UTF_8));
            score = 300 + (((h[0] & 0xff) << 8) | (h[1] & 0xff)) % 601;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> cu = customers.get(r.get("customer_id"));
        if (cu != null) cu.put("credit_score", String.valueOf(score));
        Map<String, String> item = new LinkedHashMap<>();
        item.put("name", "score");
        item.put("value", String.valueOf(score));
        List<Map<String, String>> data = new ArrayList<>();
        data.add(item);
        m = result(1, "");
        m.put("data", data);
        return m;
    }

    private Object checkCredit(String score) {
        int threshold = seed.get("credit_score_threshold").getAsInt();
        try {
            return result(1, Integer.parseInt(score) >= threshold ? "Allowed" : "Not Allowed");
        } catch (NumberFormatException e) {
            return result(0, "Invalid score");
        }
    }

    private Object applyLoan(LenderServer.Req r) {
        String customerId = r.get("customer_id");
        Map<String, Object> cu = customers.get(customerId);
        Map<String, String> product = products.get(r.get("product_id"));
        String plan = r.get("emi_type");
        if (cu == null || !"1".equals(cu.get("status"))) return result(0, "Customer not found or inactive");
        if (product == null) return result(0, "Product not found");
        boolean known = false;
        for (String p : PLANS) known |= p.equals(plan);
        if (!known || num(product, plan + "_duration") <= 0) return result(0, "This repayment plan is not offered for the product");
        if (!kycVerified(cu)) return result(0, "Your KYC is not verified yet");
        for (Map<String, Object> l : loansOf(customerId)) {
            if ("0".equals(l.get("status"))) return result(0, "You already have a loan application under review");
        }
        Map<String, Object> loan = new LinkedHashMap<>();
        loan.put("id", newId());
        loan.put("customer_id", customerId);
        loan.put("product_id", product.get("id"));
        loan.put("name", product.get("name"));
        loan.put("amount", product.get("amount"));
        loan.put("emi_type", plan);
        loan.put("status", "0");
        loan.put("reason", "");
        loan.put("created", LocalDateTime.now().format(DATE_TIME));
        loans.put((String) loan.get("id"), loan);
        return result(1, "Loan applied successfully");
    }

    private String closeEmi(Map<String, Object> loan) {
        List<Map<String, Object>> list = emisOf(s(loan.get("id")));
        if (list.isEmpty()) return "0";
        for (Map<String, Object> e : list) if (!settled(e)) return "0";
        return "1";
    }

    private Object myLoans(String customerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Map<String, Object> l : loansOf(customerId)) {
            Map<String, Object> row = new LinkedHashMap<>(l);
            row.put("close_emi", closeEmi(l));
            boolean due = false;
            for (Map<String, Object> e : emisOf(s(l.get("id")))) {
                due |= !settled(e) && !dueDay(e).isAfter(today);
            }
            row.put("emi_due", due);
            out.add(row);
        }
        Map<String, Object> m = result(1, out.isEmpty() ? "No loans yet" : "");
        m.put("data", out);
        return m;
    }

    /** Late charge: a fixed amount per day an unpaid EMI is overdue; a settled EMI keeps those it was settled with. */
    private List<Map<String, String>> lateCharges(Map<String, Object> emi) {
        if (settled(emi)) return list(emi, "late_charge");
        List<Map<String, String>> out = new ArrayList<>();
        long days = ChronoUnit.DAYS.between(dueDay(emi), LocalDate.now());
        if (days > 0) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("amount", String.valueOf(days * seed.get("late_fee_per_day").getAsInt()));
            out.add(c);
        }
        return out;
    }

    private Object myEmi(String loanId) {
        Map<String, Object> loan = loans.get(loanId);
        if (loan == null) return result(0, "Loan not found");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : emisOf(loanId)) {
            Map<String, Object> row = new LinkedHashMap<>(e);
            row.remove("part_payments");
            row.put("late_charge", lateCharges(e));
            out.add(row);
        }
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No EMI schedule yet" : "");
        m.put("data", out);
        return m;
    }

    /**
     * The app reports a digital payment. It counts only when the money is known to have arrived:
     * a UPI credit the collection bank reported, or a gateway token the gateway captured (the
     * gateway stand-in never captures, so that path stays unpaid).
     */
    private Object payEmi(LenderServer.Req r) {
        Map<String, Object> emi = emis.get(r.get("emi_id"));
        String ref = r.get("transaction_id");
        if (emi == null || !s(emi.get("loan_id")).equals(r.get("loan_id"))) return result(0, "EMI not found");
        if (settled(emi)) return result(0, "This EMI is already paid");
        Map<String, Object> token = gatewayTokens.get(ref);
        boolean received = upiCredits.contains(ref) || (token != null && "captured".equals(token.get("status")));
        if (!"1".equals(r.get("status")) || !received) return result(0, "Payment not received");
        upiCredits.remove(ref);
        emi.put("late_charge", lateCharges(emi));
        emi.put("payment_status", "1");
        emi.put("remain_amount_1", "0");
        emi.put("payment_date", LocalDateTime.now().format(DATE_TIME));
        emi.put("transaction_id", ref);
        emi.put("disscount", r.get("disscount"));
        emi.put("mode", r.get("mode"));
        return result(1, "EMI paid");
    }

    /** An agent's collection: full or part, by cash or a digital reference, with a discount. */
    private Object paymentCollectStatus(LenderServer.Req r) {
        Map<String, Object> emi = emis.get(r.get("emi_id"));
        if (emi == null) return result(0, "EMI not found");
        if (settled(emi)) return result(0, "This EMI is already paid");
        long amount, discount;
        try {
            amount = Math.round(Double.parseDouble(r.get("amount")));
            discount = r.get("disscount").isEmpty() ? 0 : Math.round(Double.parseDouble(r.get("disscount")));
        } catch (NumberFormatException e) {
            return result(0, "Invalid amount");
        }
        if (amount <= 0 || discount < 0) return result(0, "Invalid amount");
        long late = 0;
        for (Map<String, String> c : lateCharges(emi)) late += Long.parseLong(c.get("amount"));
        List<Map<String, String>> parts = list(emi, "part_payments");
        long paidBefore = 0;
        for (Map<String, String> p : parts) paidBefore += Long.parseLong(p.get("amount"));
        long owed = Long.parseLong(s(emi.get("amount"))) + late - paidBefore - discount;
        Map<String, String> part = new LinkedHashMap<>();
        part.put("id", newId());
        part.put("amount", String.valueOf(amount));
        part.put("addon", LocalDateTime.now().format(DATE_TIME));
        part.put("mode", r.get("mode"));
        part.put("reference", r.get("reference"));
        parts.add(part);
        Map<String, Object> cu = null;
        Map<String, Object> loan = loans.get(s(emi.get("loan_id")));
        if (loan != null) cu = customers.get(s(loan.get("customer_id")));
        Map<String, Object> agent = cu == null ? null : agentByReferral(s(cu.get("referral_code")));
        if (agent != null) {
            emi.put("agent_code", agent.get("referral_code"));
            emi.put("agent_name", agent.get("firstname") + " " + agent.get("lastname"));
        }
        emi.put("disscount", discount > 0 ? String.valueOf(discount) : s(emi.get("disscount")));
        if ("1".equals(r.get("full_pay")) || amount >= owed) {
            emi.put("late_charge", lateCharges(emi));
            emi.put("remain_amount_1", "0");
            emi.put("cash_time", LocalDateTime.now().format(DATE_TIME));
            emi.put("transaction_id", r.get("reference"));
            emi.put("mode", r.get("mode"));
            // The app reads payment_status for every settled EMI; cash_status tells cash apart.
            if ("Cash".equalsIgnoreCase(r.get("mode"))) emi.put("cash_status", "1");
            emi.put("payment_status", "1");
            return result(1, "Payment collected");
        }
        // What remains of the EMI itself; its late charges are sent in late_charge.
        emi.put("remain_amount_1", String.valueOf(owed - amount - late));
        return result(1, "Part payment collected");
    }

    private Object partPayments(String emiId) {
        Map<String, Object> emi = emis.get(emiId);
        if (emi == null) return result(0, "EMI not found");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : this.<Map<String, String>>list(emi, "part_payments")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", p.get("id"));
            row.put("amount", p.get("amount"));
            row.put("addon", p.get("addon"));
            out.add(row);
        }
        Map<String, Object> m = result(1, "");
        m.put("data", out);
        return m;
    }

    private Object addEmiComment(String emiId, String comment) {
        Map<String, Object> emi = emis.get(emiId);
        if (emi == null) return result(0, "EMI not found");
        if (comment.isEmpty()) return result(0, "Please enter a comment");
        Map<String, String> c = new LinkedHashMap<>();
        c.put("comment", comment);
        c.put("addon", LocalDateTime.now().format(DATE_TIME));
        this.<Map<String, String>>list(emi, "comment_new").add(c);
        return result(1, "Comment added");
    }

    /** Creates the customer's virtual account (UPI VPA) at the collection bank, or returns the existing one. */
    private Object createVirtualAccount(String customerId) {
        Map<String, Object> cu = customers.get(customerId);
        if (cu == null) return result(0, "Customer not found");
        List<Map<String, String>> vas = list(cu, "virtual_account");
        if (vas.isEmpty()) {
            // No request reaches the collection bank in this stub. The account number, IFSC and
            // VPA are all built from the customer id and the seeded bank name, whereas creating
            // them at the bank would have the bank assign them.
            String bank = seed.get("collection_bank").getAsString();
            String number = String.format("%012d", Long.parseLong(customerId));
            Map<String, String> va = new LinkedHashMap<>();
            va.put("id", newId());
            va.put("name", s(cu.get("firstname")));
            va.put("mobile_number", s(cu.get("phone")));
            va.put("virtual_account_number", "VA" + number);
            va.put("virtual_account_ifsc_code", bank.substring(0, Math.min(4, bank.length())).toUpperCase() + "0000001");
            va.put("vpa", "peday." + number + "@" + bank);
            va.put("virtual_accounts_id", "va_" + va.get("id"));
            va.put("status", "active");
            vas.add(va);
        }
        Map<String, String> va = vas.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", va.get("status"));
        data.put("name", va.get("name"));
        data.put("vpa", va.get("vpa"));
        Map<String, Object> m = result(1, "");
        m.put("data", data);
        return m;
    }

    private Object getAttendance(String agentId) {
        if (!agents.containsKey(agentId)) return result(0, "Agent not found");
        boolean marked = attendance.getOrDefault(agentId, new HashSet<>()).contains(LocalDate.now().format(DATE));
        return marked ? result(1, "Attendance marked for today") : result(0, "Attendance not marked today");
    }

    private Object markAttendance(LenderServer.Req r) {
        String agentId = r.get("agent_id");
        if (!agents.containsKey(agentId)) return result(0, "Agent not found");
        try {
            Double.parseDouble(r.get("lat"));
            Double.parseDouble(r.get("lng"));
        } catch (NumberFormatException e) {
            return result(0, "Your location is not available");
        }
        Set<String> days = attendance.computeIfAbsent(agentId, k -> new HashSet<>());
        if (!days.add(LocalDate.now().format(DATE))) return result(0, "Attendance already marked for today");
        agents.get(agentId).put("attendance_lat", r.get("lat"));
        agents.get(agentId).put("attendance_lng", r.get("lng"));
        return result(1, "Attendance marked");
    }

    private List<Map<String, Object>> customersOf(String referral) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : customers.values()) {
            if (!referral.isEmpty() && referral.equalsIgnoreCase(s(c.get("referral_code")))) out.add(c);
        }
        return out;
    }

    /** The rule the agent's All customers list applies to agentsAllCustomer's rows ("Profile Completed"). */
    private boolean kycComplete(Map<String, Object> c) {
        for (String k : new String[]{"father_name", "mother_name", "address1", "address2", "city", "state", "bank_statement"}) {
            if (s(c.get(k)).trim().isEmpty()) return false;
        }
        return "1".equals(c.get("aadhar_verified")) && "1".equals(c.get("pan_verified"));
    }

    private Map<String, String> brief(Map<String, Object> c) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("customer_id", s(c.get("customer_id")));
        m.put("firstname", s(c.get("firstname")));
        m.put("email", s(c.get("email")));
        m.put("phone", s(c.get("phone")));
        return m;
    }

    /**
     * The agent's customers by category (the dashboard tabs):
     * "1" all customers registered under the agent's referral code;
     * "2" KYC incomplete (not kycComplete: a detail or the statement missing, or Aadhaar or PAN not verified);
     * "3" KYC complete, waiting for the rest of the verification;
     * "4" with a loan application under review (status "0");
     * "5" with a running loan (approved, EMIs not all paid).
     */
    private Object staffCustomerList(String referral, String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, Object> c : customersOf(referral)) {
            boolean pendingLoan = false, runningLoan = false;
            for (Map<String, Object> l : loansOf(s(c.get("customer_id")))) {
                pendingLoan |= "0".equals(l.get("status"));
                runningLoan |= "1".equals(l.get("status")) && "0".equals(closeEmi(l));
            }
            boolean take;
            switch (type) {
                case "1": take = true; break;
                case "2": take = !kycComplete(c); break;
                case "3": take = kycComplete(c) && !kycVerified(c); break;
                case "4": take = pendingLoan; break;
                case "5": take = runningLoan; break;
                default: take = false;
            }
            if (take) out.add(brief(c));
        }
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No data found" : "");
        m.put("data", out);
        return m;
    }

    /** The agent's customers with an unpaid EMI due on the day (today when no yyyy-MM-dd date is given). */
    private Object emiDueToday(String referral, String date) {
        LocalDate day;
        try {
            day = date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
        } catch (RuntimeException e) {
            return result(0, "Invalid date");
        }
        String d = day.format(DATE);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, Object> c : customersOf(referral)) {
            boolean due = false;
            for (Map<String, Object> l : loansOf(s(c.get("customer_id")))) {
                for (Map<String, Object> e : emisOf(s(l.get("id")))) due |= !settled(e) && d.equals(dueDay(e).format(DATE));
            }
            if (due) out.add(brief(c));
        }
        Map<String, Object> m = result(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No EMI due today" : "");
        m.put("data", out);
        return m;
    }

    private Object agentsAllCustomer(String referral) {
        if (agentByReferral(referral) == null) return result(0, "Invalid referral code");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, Object> c : customersOf(referral)) {
            Map<String, String> row = brief(c);
            for (String k : new String[]{"father_name", "mother_name", "address1", "address2", "city", "state", "bank_statement",
                    "aadhar_verified", "pan_verified"}) {
                row.put(k, c.containsKey(k) ? s(c.get(k)) : null);
            }
            out.add(row);
        }
        Map<String, Object> m = result(1, "");
        m.put("result", out);
        return m;
    }

    /** The day an EMI falls due (its due_date is sent as yyyy-MM-dd HH:mm:ss, as the app parses it). */
    private static LocalDate dueDay(Map<String, Object> emi) {
        return LocalDate.parse(s(emi.get("due_date")).substring(0, 10));
    }

    synchronized boolean captureToken(String id) {
        Map<String, Object> token = gatewayTokens.get(id);
        if (token == null) return false;
        token.put("status", "captured");
        return true;
    }

    // ---- payment gateway token API ----

    /** POST v1/payment_token: a token for a valid request (Authorization and a positive amount); nothing is ever captured. */
    synchronized Map<String, Object> gateway(String path, String authorization, String body) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (!path.equals("v1/payment_token")) {
            m.put("error", "not_found");
            return m;
        }
        // Any non-blank Authorization header is accepted here, and its key is never checked. A
        // payment gateway, by contrast, refuses a request whose credentials it does not recognise.
        if (authorization == null || authorization.trim().isEmpty()) {
            m.put("error", "unauthorized");
            m.put("status", "failed");
            return m;
        }
        JsonObject req;
        double amount;
        try {
            req = gson.fromJson(body, JsonObject.class);
            amount = Double.parseDouble(str(req, "amount"));
        } catch (RuntimeException e) {
            m.put("status", "failed");
            m.put("message", "amount is required");
            return m;
        }
        if (amount <= 0) {
            m.put("status", "failed");
            m.put("message", "amount must be positive");
            return m;
        }
        m.put("id", "tok_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        m.put("status", "created");
        m.put("amount", String.format("%.2f", amount));
        m.put("currency", str(req, "currency"));
        m.put("mtx", str(req, "mtx"));
        gatewayTokens.put((String) m.get("id"), new LinkedHashMap<>(m));
        return m;
    }

    // ---- web pages ----

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String row(String k, String v) {
        return "<tr><td>" + esc(k) + "</td><td>" + esc(v) + "</td></tr>";
    }

    synchronized String page(String path, LenderServer.Req r) {
        switch (path) {
            case "/lms/key-facts": {
                Map<String, Object> loan = loans.get(r.get("loan_id"));
                if (loan == null) return html("Key facts", "<p>No loan found.</p>");
                Map<String, String> p = products.get(s(loan.get("product_id")));
                String plan = s(loan.get("emi_type"));
                return html("Key facts statement", "<table>" + row("Loan id", s(loan.get("id"))) + row("Product", p.get("name"))
                        + row("Loan amount", "Rs. " + p.get("amount")) + row("Rate of interest", p.get("roi") + "%")
                        + row("Interest", "Rs. " + p.get("intrest_income")) + row("Processing fee", "Rs. " + p.get("processing_fee"))
                        + row("Insurance", "Rs. " + p.get("insurance")) + row("Verification charges", "Rs. " + p.get("verification_charges"))
                        + row("Net disbursed amount", "Rs. " + p.get("disbursed_amount")) + row("Total repayable", "Rs. " + p.get("total_loan_pay"))
                        + row("Repayment plan", p.get(plan + "_name")) + row("Installment", "Rs. " + p.get(plan))
                        + row("Number of installments", p.get(plan + "_duration")) + "</table>");
            }
            case "/lms/address-verify": {
                Map<String, Object> cu = customers.get(r.get("id"));
                if (cu == null) return html("Address verification", "<p>No customer found.</p>");
                if ("1".equals(r.get("confirm"))) cu.put("addressVerify", "1");
                String address = esc(s(cu.get("address1")) + ", " + s(cu.get("address2")) + ", " + s(cu.get("city")) + ", " + s(cu.get("state")));
                return html("Address verification", "1".equals(cu.get("addressVerify")) ? "<p>Your address " + address + " is verified.</p>"
                        : "<form method=\"post\"><p>Do you live at " + address + "?</p><input type=\"hidden\" name=\"id\" value=\""
                        + esc(r.get("id")) + "\"><button name=\"confirm\" value=\"1\">Confirm</button></form>");
            }
            case "/lms/customer/santion": {
                // A sanction letter (type 2) names a loan; a notice (type 1) names one of its due EMIs.
                Map<String, Object> emi = "1".equals(r.get("type")) ? emis.get(r.get("id")) : null;
                Map<String, Object> loan = loans.get(emi == null ? r.get("id") : s(emi.get("loan_id")));
                if (loan == null) return html("Loan", "<p>No loan found.</p>");
                Map<String, Object> cu = customers.get(s(loan.get("customer_id")));
                Map<String, String> p = products.get(s(loan.get("product_id")));
                String name = cu == null ? "" : s(cu.get("firstname"));
                if ("2".equals(r.get("type"))) {
                    String state = "1".equals(loan.get("status")) ? "sanctioned" : "0".equals(loan.get("status")) ? "under review" : "not sanctioned";
                    return html("Sanction letter", "<p>Dear " + esc(name) + ",</p><p>Your loan " + esc(s(loan.get("id"))) + " of Rs. "
                            + esc(p.get("amount")) + " (" + esc(p.get("name")) + ", " + esc(p.get("roi")) + "% interest, repayable Rs. "
                            + esc(p.get("total_loan_pay")) + ") is " + state + ".</p>");
                }
                StringBuilder due = new StringBuilder();
                for (Map<String, Object> e : emisOf(s(loan.get("id")))) {
                    if (!settled(e) && !dueDay(e).isAfter(LocalDate.now())) {
                        due.append(row(s(e.get("due_date")), "Rs. " + s(e.get("remain_amount_1"))));
                    }
                }
                return html("Notice", "<p>Dear " + esc(name) + ",</p>" + (due.length() == 0 ? "<p>No installment of loan "
                        + esc(s(loan.get("id"))) + " is overdue.</p>" : "<p>These installments of loan " + esc(s(loan.get("id")))
                        + " are due:</p><table>" + due + "</table>"));
            }
            case "/lms/customer/Policy":
                return html("Policy", "<p>Loans are offered to customers whose KYC is verified. Interest, fees and the repayment "
                        + "schedule are shown in the key facts statement before you apply.</p>");
            case "/terms":
                return html("Terms and conditions", "<p>Agents collect EMIs only against a receipt recorded in the app.</p>");
            case "/privacy":
                return html("Privacy policy", "<p>Your KYC documents are used only to verify your identity and assess your loan.</p>");
            default:
                return null;
        }
    }
}
