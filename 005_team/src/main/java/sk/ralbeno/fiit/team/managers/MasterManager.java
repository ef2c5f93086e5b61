/*
 * Tracks HELLO messages per client identifier and drops a client when no HELLO arrives within ten
 * seconds of its latest one. Each HELLO schedules a one-shot timer and increments that client's
 * counter in a concurrent map. Each expiring timer decrements the counter, and only the timer that
 * brings it to zero asks NetworkManager to drop the client. After stopTimers, every later expiry
 * cancels itself without touching the counters.
 */
package sk.ralbeno.fiit.team.managers;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.exceptions.UserNotFoundException;
import sk.ralbeno.fiit.team.network.Klient;
import sk.ralbeno.fiit.team.network.NetworkManager;

/**
 * Trieda, ktora manazuje stavy master klienta. Obsluhuje timery pre hello/kona hello.
 */
public class MasterManager {
    private static final Logger logg = Logger.getLogger(MasterManager.class);
    public static final MasterManager INSTANCE = new MasterManager();
    private Map<String, AtomicInteger> spustene;
    /**
     * Delay in milliseconds, so each HELLO gets its expiry check 10 s later.
     */
    private final int HELLO_TIMER_DELAY = 10000;
    private boolean koniec = false;

    private MasterManager() {
        spustene = new ConcurrentHashMap<>();
    }

    //kazde HELLO spusti timer; ak do jeho vyprsania nepride dalsie HELLO, klient sa dropne
    public void startHelloTimer(final String klientId) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (koniec) {
                    timer.cancel();
                    return;
                }
                // Example: HELLOs at 0 s and 4 s raise the counter to 2. The timer firing at 10 s
                // leaves 1, so only the one at 14 s reaches 0 and drops the client.
                int pocet = spustene.get(klientId).decrementAndGet();
                if (pocet == 0) {
                    //dropni klienta
                    logg.debug("dropujem klienta");
                    Klient k = null;
                    try {
                        k = NetworkManager.getInstance().getKlientByIdentifier(klientId);
                        NetworkManager.getInstance().dropKlient(k);
                    } catch (UserNotFoundException e) {
                        logg.error(e);
                    }
                }
                timer.cancel();
            }
        }, HELLO_TIMER_DELAY);
        spustene.putIfAbsent(klientId, new AtomicInteger(0));
        spustene.get(klientId).addAndGet(1);
    }

    public void prisielMiHello(String klientId) {
        startHelloTimer(klientId);
    }

    public static MasterManager getInstance() {
        return INSTANCE;
    }

    public void stopTimers() {
        koniec = true;
    }

}
