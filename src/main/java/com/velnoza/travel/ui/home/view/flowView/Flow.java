/*
 * Holds one flow-tag entry's id and display name, each filled in through its own setter.
 */
package com.velnoza.travel.ui.home.view.flowView;

/**
 * 流式标签的一项：id 与名称。
 */
public class Flow {
    /**
     * Both fields stay null until their setters are called.
     */
    private String flowId;
    private String flowName;

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }
}
