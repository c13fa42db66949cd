package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mdm.client.android.bean.UserInfoBean;
import org.lanrano.mdm.client.android.bean.UserRegResultBean;
import org.robolectric.RobolectricTestRunner;

import server.ManagementServer;

@RunWith(RobolectricTestRunner.class)
public class SecureChannelTest {
    private ManagementServer first, second;

    @After
    public void stopServers() {
        first.stop();
        second.stop();
    }

    /**
     * After the key exchange a bean goes through encrypted and the answer comes back; once the
     * server no longer holds the session (here: a fresh server) it answers 408, which receive()
     * reports as a SessionException.
     */
    @Test
    public void exchangesBeansAndReportsALostSession() throws Exception {
        first = new ManagementServer();
        second = new ManagementServer();
        AppConfig.serverAddress = first.address();
        AppConfig.setServerUrls();
        AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
        AppConfig.cryptoConfig.setUrl(AppConfig.msafeInitUrl);
        assertEquals(0, AppConfig.keyManager.handshake());
        UserInfoBean user = new UserInfoBean();
        user.setUserName("asha");
        user.setPassword("s3cret");
        AppConfig.cryptoConfig.setUrl(AppConfig.registerUserUrl);
        assertEquals(0, AppConfig.keyManager.send(user));
        assertTrue(((UserRegResultBean) AppConfig.keyManager.receive()).isRegstatus());

        AppConfig.serverAddress = second.address();
        AppConfig.setServerUrls();
        AppConfig.cryptoConfig.setUrl(AppConfig.registerUserUrl);
        assertEquals(0, AppConfig.keyManager.send(user));
        assertThrows(SessionException.class, () -> AppConfig.keyManager.receive());
    }
}
