package kobo.device;

public final class R {
}
