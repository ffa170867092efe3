package unnamed;

import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.ui.core.delegate.CoreDelegate;

/**
 * After a face is found: the gender and race choice for the given switch type (OLD_SWITCH,
 * GENDER_SWITCH or past_life) takes the detection page's place; it leads on to the result.
 */
public final class SwitchRouteAction implements PageRouteAction {
    private final String switchType;

    public SwitchRouteAction(String switchType) {
        this.switchType = switchType;
    }

    @Override
    public void openPage(CoreDelegate currentPage) {
        currentPage.startWithPop(ChooseEthnicityDelegate.newInstance(switchType));
    }
}
