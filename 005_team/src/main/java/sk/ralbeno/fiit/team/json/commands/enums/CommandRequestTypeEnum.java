/*
 * Maps numeric command codes to request handlers. Each constant turns its own JSON object shape
 * into a typed request in deserializeCommand and runs that request in execute against one
 * PresentationService shared by all constants. AuthorizationException, and PresentationException
 * where the service throws it, become error response arguments instead of escaping execute.
 * findCommandType picks the constant by code, so the order of declaration has no meaning on the
 * wire.
 */
package sk.ralbeno.fiit.team.json.commands.enums;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import java.awt.Rectangle;

import org.apache.commons.lang.NotImplementedException;

import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.CommandType;
import sk.ralbeno.fiit.team.json.dto.requests.AutentifyRequest;
import sk.ralbeno.fiit.team.json.dto.requests.DropMasterNextRequest;
import sk.ralbeno.fiit.team.json.dto.requests.GetNotesRequest;
import sk.ralbeno.fiit.team.json.dto.requests.SimpleRequest;
import sk.ralbeno.fiit.team.json.dto.requests.SwitchModeRequest;
import sk.ralbeno.fiit.team.json.dto.requests.TextModeRequest;
import sk.ralbeno.fiit.team.json.dto.requests.ZoomRequest;
import sk.ralbeno.fiit.team.json.dto.responses.AutentifyResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GenericAckResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GetAktualnySlajdResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GetNotesResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GetPocetSlajdovAktualnyResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GetPocetSlajdovResponse;
import sk.ralbeno.fiit.team.json.dto.responses.GetPotentialNextMasterResponse;
import sk.ralbeno.fiit.team.json.dto.responses.IsMasterResponse;
import sk.ralbeno.fiit.team.json.dto.responses.IsPresentationRunningResponse;
import sk.ralbeno.fiit.team.json.dto.responses.NextRespone;
import sk.ralbeno.fiit.team.json.dto.responses.PreviousResponse;
import sk.ralbeno.fiit.team.json.dto.responses.TextModeResponse;
import sk.ralbeno.fiit.team.json.dto.responses.ZoomResponse;
import sk.ralbeno.fiit.team.json.dto.responses.exceptions.AuthorizationExceptionResponse;
import sk.ralbeno.fiit.team.json.dto.responses.exceptions.PresentationExceptionResponse;
import sk.ralbeno.fiit.team.webservice.PresentationService;

/**
 * Typy prikazov
 *
 *
 */
public enum CommandRequestTypeEnum implements CommandType {

    /**
     * Autentifikacia použivateľa pri pripojeni
     *
     * @see AutentifyRequest
     * @see AuthorizationException
     */
    AUTENTIFY_REQUEST(1) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            // The cast requires the argument built by deserializeCommand below; any other request
            // class throws ClassCastException before the service is called.
            AutentifyRequest request = (AutentifyRequest) arg;
            try {
                // The MAC bytes become a String through the platform default charset before they
                // are passed to the service.
                String vystup = service.autentify(request.getMeno(), new String(request.getMac()), request.getHeslo());
                return new AutentifyResponse(vystup);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        // Expects fields mac (a JSON array), meno and heslo. A missing field makes json.get return
        // null, and the chained call then throws NullPointerException.
        public CommandArgument deserializeCommand(JsonObject json) {
            // mac je poslana ako JSON pole bajtov
            JsonArray macArray = json.get("mac").getAsJsonArray();
            byte[] mac = getByteArray(macArray);
            return new AutentifyRequest(json.get("meno").getAsString(), mac, json.get("heslo").getAsString());
        }
    },

    /**
     * Overenie, či zariadenie je masterom
     *
     * @see SimpleRequest
     */
    IS_MASTER_REQUEST(2) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE"
                // maps to true while "yes", an empty string or null all map to false.
                boolean vystup = Boolean.parseBoolean(service.isMaster(request.getIdentifier()));
                return new IsMasterResponse(vystup);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            // Passing the constant explicitly is the same as passing this, so the request carries
            // code 2.
            return new SimpleRequest(identifier, IS_MASTER_REQUEST);
        }
    },

    /**
     * Vzdanie sa mastra
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    DROP_MASTER_REQUEST(3) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                service.dropMaster(request.getIdentifier());
                // The acknowledgement carries code 3, the code of this request, so the reply can
                // be matched to what was asked.
                return new GenericAckResponse(DROP_MASTER_REQUEST.getCode());
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Odovzdanie mastra konkretnemu dalsiemu zariadeniu
     *
     * @see DropMasterNextRequest
     * @see AuthorizationException
     */
    DROP_MASTER_NEXT_REQUEST(4) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            DropMasterNextRequest request = (DropMasterNextRequest) arg;
            try {
                // Both device values arrive as byte arrays and become Strings through the default
                // charset, in the order identifier, master, next master.
                service.dropMasterNext(request.getIdentifier(), new String(request.getMaster()),
                        new String(request.getNextMaster()));
                return new GenericAckResponse(DROP_MASTER_NEXT_REQUEST.getCode());
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        // Requires identifier plus master and nextMaster arrays, and each array is decoded by
        // getByteArray.
        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            JsonArray masterArray = json.get("master").getAsJsonArray();
            JsonArray nextArray = json.get("nextMaster").getAsJsonArray();
            return new DropMasterNextRequest(identifier, getByteArray(masterArray), getByteArray(nextArray));
        }
    },

    /**
     * Získa potenciálne ďalšie masterské zariadenie
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    GET_POTENTIAL_NEXT_MASTER(5) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // The service string is passed through unchanged, with no parsing or check for
                // null.
                String vysl = service.getPotentialNextMaster(request.getIdentifier());
                return new GetPotentialNextMasterResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Prepinanie módu
     *
     * @see SwitchModeRequest
     * @see AuthorizationException
     */
    SWITCH_MODE(6) {

        @Override
        public CommandArgument execute(CommandArgument arg) {
            SwitchModeRequest request = (SwitchModeRequest) arg;
            try {
                // The service takes the mode before the identifier here, the reverse of the
                // argument order in the request's constructor.
                service.switchMode(request.getMode(), request.getIdentifier());
                return new GenericAckResponse(SWITCH_MODE.getCode());
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            // getAsInt expects a numeric mode. A value such as "abc" throws while parsing, before
            // execute can run.
            int mode = json.get("mode").getAsInt();
            return new SwitchModeRequest(identifier, mode);
        }
    },

    /**
     * Získať text pre textový mód
     *
     * @see TextModeRequest
     * @see AuthorizationException
     */
    TEXT_MODE(16) {
        // Declared between codes 6 and 7 but carrying code 16. Lookups go by commandCode, never by
        // ordinal, so this placement does not change the wire protocol.
        @Override
        public CommandArgument execute(CommandArgument arg) {
            TextModeRequest request = (TextModeRequest) arg;
            try {
                String text = service.getTextMode(request.getIdentifier());
                return new TextModeResponse(text);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new TextModeRequest(identifier);
        }
    },

    /**
     * Odhlásenie sa zo systému
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    DISCONNECT(7) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // On success only a code-7 acknowledgement returns, with no other data.
                service.disconnect(request.getIdentifier());
                return new GenericAckResponse(DISCONNECT.getCode());
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Spustenie prezentacie (ak je to mozne)
     *
     * @see SimpleRequest
     * @see AuthorizationException
     * @see PresentationException
     */
    START_PRESENTATION(8) {
        // START_PRESENTATION, NEXT and PREVIOUS are the only handlers that also turn
        // PresentationException into its own response type.
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                service.startPresentation(request.getIdentifier());
                return new GenericAckResponse(START_PRESENTATION.getCode());
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            } catch (PresentationException e) {
                return new PresentationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Pohyb na nasledujúci slajd
     *
     * @see SimpleRequest
     * @see AuthorizationException
     * @see PresentationException
     */
    NEXT(9) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // The move runs first, so the count and position read afterwards describe the
                // slide reached by this move.
                service.next(request.getIdentifier(), true);
                // Integer.parseInt throws NumberFormatException on non-numeric service output such
                // as "" or "n/a". No catch here handles it, so it leaves execute.
                int pocet = Integer.parseInt(service.getPocetSlajdov(request.getIdentifier()));
                int akt = Integer.parseInt(service.getAktualnySlajd(request.getIdentifier()));

                // NextRespone receives the count before the current slide, for example 12 then 4
                // after moving from slide 3 of 12.
                return new NextRespone(PresentationService.pole, pocet, akt);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            } catch (PresentationException e) {
                return new PresentationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Pohyb na predchádzajúci slajd
     *
     * @see SimpleRequest
     * @see AuthorizationException
     * @see PresentationException
     */
    PREVIOUS(10) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // Mirrors NEXT: the step happens first, then the count and position are read from
                // the service.
                service.previous(request.getIdentifier(), true);
                int pocet = Integer.parseInt(service.getPocetSlajdov(request.getIdentifier()));
                int akt = Integer.parseInt(service.getAktualnySlajd(request.getIdentifier()));

                // PreviousResponse receives the current slide before the count, so after stepping
                // back from 4 of 12 the arguments are 3 then 12.
                return new PreviousResponse(PresentationService.pole, akt, pocet);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            } catch (PresentationException e) {
                return new PresentationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Overenie, či prezentácia práve prebieha
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    IS_PRESENTATION_RUNNING(11) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // Same rule as IS_MASTER_REQUEST: only a case-insensitive "true" from the service
                // counts as running.
                boolean vysl = Boolean.parseBoolean(service.isPresentationRunning(request.getIdentifier()));
                return new IsPresentationRunningResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Získať poznámky daného slajdu
     *
     * @see GetNotesRequest
     * @see AuthorizationException
     */
    GET_NOTES(12) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            GetNotesRequest request = (GetNotesRequest) arg;
            try {
                // Notes come back as one string, which the response forwards unchanged.
                String vysl = service.getNotes(request.getIdentifier());
                return new GetNotesResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new GetNotesRequest(identifier);
        }
    },

    /**
     * Priblíženie / oddialenie daného slajdu
     *
     * @see ZoomRequest
     * @see AuthorizationException
     */
    ZOOM(13) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            ZoomRequest request = (ZoomRequest) arg;
            try {
                // The selected rectangle goes to the service as it arrived, and its string result
                // becomes the response.
                String vysl = service.zoom(request.getIdentifier(), request.getZoomSelection());
                return new ZoomResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        @Override
        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            // zoomSelection must be an object with integer x, y, width and height. For
            // {"x":10,"y":20,"width":300,"height":200} the Rectangle has its corner at (10,20) and
            // a size of 300×200.
            JsonObject r = json.getAsJsonObject("zoomSelection");
            return new ZoomRequest(identifier, new Rectangle(r.get("x").getAsInt(), r.get("y").getAsInt(),
                    r.get("width").getAsInt(), r.get("height").getAsInt()));
        }
    },

    /**
     * Získať aktuálne číslo slajdu
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    GET_AKTUALNY_SLAJD(14) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // The service answers with text, parsed here, so "5" becomes 5 and non-numeric
                // text throws NumberFormatException, which is not caught.
                int vysl = Integer.parseInt(service.getAktualnySlajd(request.getIdentifier()));
                return new GetAktualnySlajdResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Získať celkový počet slajdov
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    GET_POCET_SLAJDOV(15) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // Same parsing as GET_AKTUALNY_SLAJD, applied to the total slide count.
                int vysl = Integer.parseInt(service.getPocetSlajdov(request.getIdentifier()));
                return new GetPocetSlajdovResponse(vysl);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },

    /**
     * Získať aktuálne číslo slajdu a celkový počet slajdov
     *
     * @see SimpleRequest
     * @see AuthorizationException
     */
    GET_POCET_SLAJDOV_AKTUALNY(17) {
        @Override
        public CommandArgument execute(CommandArgument arg) {
            SimpleRequest request = (SimpleRequest) arg;
            try {
                // Two separate service calls are made, count first and then position, and both go
                // through the same uncaught parseInt.
                int vysl = Integer.parseInt(service.getPocetSlajdov(request.getIdentifier()));
                int akt = Integer.parseInt(service.getAktualnySlajd(request.getIdentifier()));
                return new GetPocetSlajdovAktualnyResponse(vysl, akt);
            } catch (AuthorizationException e) {
                return new AuthorizationExceptionResponse(e.getMessage());
            }
        }

        public CommandArgument deserializeCommand(JsonObject json) {
            String identifier = json.get("identifier").getAsString();
            return new SimpleRequest(identifier, this);
        }
    },;

    static {
        // Enum constants are built before this block runs. Their methods can still use service,
        // because they read it only when called, after class initialisation.
        service = new PresentationService();
    }

    /**
     * The numeric code sent on the wire. Every constant has a different value, so findCommandType
     * can match at most one.
     */
    private int commandCode;

    /**
     * This declaration has no initializer and so does not reset the value set in the static block
     * above. Adding "= null" would clear it, because static initializers run in textual order.
     */
    private static PresentationService service ;

    private CommandRequestTypeEnum(int commandCode) {
        this.commandCode = commandCode;
    }

    /**
     * Linear scan over values(), returning the first constant whose code matches. An unknown code
     * such as 18 throws IllegalArgumentException, and CommandExecutor passes that exception on.
     */
    public static CommandRequestTypeEnum findCommandType(int commandCode) {

        for (CommandRequestTypeEnum com : CommandRequestTypeEnum.values()) {
            if (com.commandCode == commandCode) {
                return com;
            }
        }
        throw new IllegalArgumentException("Undefined command with code " + commandCode);
    }

    /**
     * Vykonanie operacie
     *
     * @param arg pozadovane argumenty
     * @return vystup vykonanej operacie
     */
    public abstract CommandArgument execute(CommandArgument arg);

    /**
     * Deserializácia command. Každý enumerát si deserializuje vlastný tvar JSON objektu.
     *
     * @param json JSONObject
     * @return deserializovaný objekt
     */
    public abstract CommandArgument deserializeCommand(JsonObject json);

    /**
     * Returns the wire code, which is not the ordinal, for example 16 for TEXT_MODE although it is
     * declared seventh.
     */
    @Override
    public int getCode() {
        return commandCode;
    }

    /**
     * Transforms JsonArray to byte array.
     *
     * @param array
     *            JsonArray of bytes
     * @return byte[]
     */
    public byte[] getByteArray(JsonArray array) {
        // A null array gives an empty result instead of an exception, though callers that use
        // json.get(...).getAsJsonArray() fail earlier when the field is absent.
        if (array == null) {
            return new byte[0];
        }
        // The result has the same length as the JSON array, one byte for each element.
        byte[] pole = new byte[array.size()];
        int i = 0;

        for (Iterator<JsonElement> iterator = array.iterator(); iterator.hasNext(); ) {
            JsonElement el = iterator.next();
            // Each element is converted with Gson's getAsByte, and i stays in step with the
            // iterator so that bytes keep the array's order.
            pole[i] = el.getAsByte();
            i++;
        }

        return pole;
    }

    // prevod retazca na bajty posunutim kazdeho znaku o -127
    private static byte[] getByteArrayFromString(String bytes)
    {
        byte[] vysl = new byte[bytes.length()];
        for (int i = 0; i < bytes.length(); i++) {
            vysl[i] = (byte) ((int) (bytes.charAt(i)) - 127);
        }
        return vysl;
    }

}
