// Stand-in for the Jolo back end (a sign-in, pay and content service that can't be had): the SDK posts a TLV-encoded
// request bean (Content-Type application/x-tar) to the hosts and paths its net sources name; the request is decoded
// with the app's own codec and bean classes, handed to the action its path ends with, and answered with the action's
// TLV response bean. The halves of the stand-in (accounts, pay, content) register their actions and controls here.
package stubs.server;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.decode.decoders.BeanTLVDecoder;
import com.pelterel.fd.codec.bean.tlv.encode.encoders.BeanTLVEncoder;
import com.pelterel.fd.util.ByteUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

class JoloBackend {
    /** Response code of a request that succeeded. */
    static final int OK = 200;

    interface Action<Q> {
        BaseResp answer(Q request) throws Exception;
    }

    private final Map<String, Class<?>> requests = new HashMap<>();
    private final Map<String, Action<Object>> actions = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> controls = new HashMap<>();
    /** The sessions handed out at login, by session id: the user code each belongs to. */
    final Map<String, String> sessions = new HashMap<>();
    /** The actions whose requests fail, by name: the response code they answer, or "" when the request itself fails. */
    private final Map<String, String> failing = new HashMap<>();

    JoloBackend() {
        // a session for a user code, for tests that begin behind the Jolo login
        control("joloSession", form -> {
            String session = java.util.UUID.randomUUID().toString();
            sessions.put(session, form.get("usercode"));
            return session;
        });
        // an action's requests fail from now on: answered with &code=, or without it as if the network failed (404);
        // without &action= none fails
        control("joloFail", form -> {
            failing.clear();
            if (form.containsKey("action")) {
                failing.put(form.get("action"), form.getOrDefault("code", ""));
            }
            return "ok";
        });
    }

    /** Registers the action that answers the requests posted to a path ending in "/" + name. */
    @SuppressWarnings("unchecked")
    <Q> void on(String name, Class<Q> request, Action<Q> action) {
        if (requests.put(name, request) != null) {
            throw new IllegalStateException("two actions answer " + name);
        }
        actions.put(name, (Action<Object>) action);
    }

    /** Registers one of the stand-in's controls, under /__stub/name. */
    void control(String name, Function<Map<String, String>, String> control) {
        controls.put(name, control);
    }

    /** The TLV answer to a request posted to this path, or null when no action has its name. */
    byte[] handle(String path, byte[] body) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Class<?> type = requests.get(name);
        if (type == null || "".equals(failing.get(name))) {
            return null;
        }
        BeanTLVDecoder decoder = new BeanTLVDecoder();
        Object request = decoder.decode(body.length, body, decoder.getDecodeContextFactory().createDecodeContext(type, null));
        BaseResp answer = actions.get(name).answer(request);
        if (failing.containsKey(name)) {
            set(answer, "responseCode", Integer.valueOf(failing.get(name)));
        }
        BeanTLVEncoder encoder = new BeanTLVEncoder();
        return ByteUtils.union(encoder.encode(answer, encoder.getEncodeContextFactory().createEncodeContext(answer.getClass(), null)));
    }

    /** The answer of a registered control, or null when none has this name. */
    String control(String name, Map<String, String> form) {
        Function<Map<String, String>, String> control = controls.get(name);
        return control == null ? null : control.apply(form);
    }

    /** The user code of the request's session (its "sessionid" field), or null when the session is unknown. */
    String user(Object request) {
        Object session = get(request, "sessionid");
        return session == null ? null : sessions.get(session.toString());
    }

    /** A response bean of this class with a response code and message. */
    static <T extends BaseResp> T answer(Class<T> type, int code, String msg) throws Exception {
        T answer = type.getDeclaredConstructor().newInstance();
        set(answer, "responseCode", code);
        set(answer, "responseMsg", msg);
        return answer;
    }

    /** A field of a bean, read by name: the app's beans hold only the accessors the app itself calls. */
    static Object get(Object bean, String name) {
        try {
            Field field = field(bean.getClass(), name);
            return field == null ? null : field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field of a bean by name and returns the bean. */
    static <T> T set(T bean, String name, Object value) {
        try {
            Field field = field(bean.getClass(), name);
            if (field == null) {
                throw new IllegalArgumentException(bean.getClass().getSimpleName() + " has no field " + name);
            }
            field.set(bean, value);
            return bean;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
