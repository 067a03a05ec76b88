/*
 * Reply to a device-command poll: BaseResponse's code and message, plus a nested Data holding the
 * command name, its content as text and a task id.
 */
package com.zensavo.intelligentsignin.bean.manager;

/**
 * 服务端下发的设备命令。cmd is "none" when nothing is queued.
 */
public class DeviceCDMResponse extends BaseResponse {

    public static class Data {
        private String cmd;
        private String content;
        private String taskId;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Null when the reply has no data member, so check it before reading cmd.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
