package app.event;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ReloadBenefitsEvent;

/**
 * Posted once the account is synced after sign-in; the main screen reloads the account's benefits
 * (its ReloadBenefitsEvent subscriber).
 */
public class AccountDataChangedEvent extends ReloadBenefitsEvent {
}
