/*
 * Gathers small Serializable message holders, each made of public String or int fields filled by a
 * single constructor: a uuid, a target with or without a uuid, call and caller data with
 * department and username, a username alone, and a code with a message. SocketData has no fields
 * of its own. It only namespaces these static nested classes, so each can be built without an
 * outer instance.
 */
package com.sellatra.commonlib.bean.rtc;

import java.io.Serializable;

public class SocketData implements Serializable {
    public static class UUID implements Serializable {

        public String uuid;

        public UUID(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            // Quotes the value, so a null uuid prints as uuid='null'.
            return "UUID{" +
                    "uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * Has no toString override, so printing it shows only the default class-and-hash text.
     */
    public static class TargetUuid implements Serializable {

        public String target;
        public String uuid;

        public TargetUuid(String target, String uuid) {
            this.target = target;
            this.uuid = uuid;
        }
    }

    public static class Target implements Serializable {

        public String target;

        public Target(String target) {
            this.target = target;
        }
    }

    /**
     * CallData and Caller differ only in the name of the first field, target against caller;
     * department and username match.
     */
    public static class CallData implements Serializable {
        public String target;
        public String department;
        public String username;

        public CallData(String target, String department, String username) {
            this.target = target;
            this.department = department;
            this.username = username;
        }

        @Override
        public String toString() {
            return "CallData{" +
                    "target='" + target + '\'' +
                    ", department='" + department + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }

    public static class Caller implements Serializable {
        public String caller;
        public String department;
        public String username;

        public Caller(String caller, String department, String username) {
            this.caller = caller;
            this.department = department;
            this.username = username;
        }

        @Override
        public String toString() {
            return "Caller{" +
                    "caller='" + caller + '\'' +
                    ", department='" + department + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }

    public static class User implements Serializable {

        public String username;

        public User(String username) {
            this.username = username;
        }

    }

    /**
     * Nothing here limits the range of code; any int is stored as given.
     */
    public static class CodeMessage implements Serializable {
        public int code;
        public String message;

        public CodeMessage(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
