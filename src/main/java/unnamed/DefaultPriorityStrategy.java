/*
 * Chooses a LoadMode for an analytics event from its source id, using three fixed id sets filled
 * in the constructor.
 */
package unnamed;

import java.util.HashSet;

public final class DefaultPriorityStrategy implements RequestTransformer {

    private HashSet<Integer> commonIds = new HashSet<>();
    private HashSet<Integer> nowIds = new HashSet<>();
    private HashSet<Integer> lazyIds = new HashSet<>();

    public DefaultPriorityStrategy() {
        commonIds.add(216);
        commonIds.add(217);
        commonIds.add(218);
        commonIds.add(511);
        commonIds.add(513);

        nowIds.add(112);
        nowIds.add(113);

        lazyIds.add(512);
    }

    @Override
    public final LoadMode transform(AnalyticsEvent event) {
        if (event == null) {
            // A null event gets the lowest priority.
            return LoadMode.lazy;
        }

        if (commonIds.contains(event.getSource())) {
            return LoadMode.common;
        } else if (nowIds.contains(event.getSource())) {
            return LoadMode.now;
        } else if (lazyIds.contains(event.getSource())) {
            // A missing install_days value defaults to 2 and so gives lazy; source 512 with
            // install_days 0 or 1 is raised to common.
            if (event.getParams().getInt("install_days", 2) <= 1) {
                return LoadMode.common;
            } else {
                return LoadMode.lazy;
            }
        } else {
            // 未知的，都与通用同权重
            return LoadMode.common;
        }
    }
}
