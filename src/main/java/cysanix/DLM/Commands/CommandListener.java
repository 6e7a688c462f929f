package cysanix.DLM.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import cysanix.DLM.Events.EventsListener;

public class CommandListener implements CommandExecutor {

    /**
     * Этот метод вызывается, если основная команда плагина была введена в чат.
     * @param sender отправитель команды
     * @param cmd сама команда
     * @param label метка (псевдоним команды)
     * @param args аргументы команды, перечисленные через пробел
     * @return возвращается ложь, если отправитель не игрок
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a Player has an eye location to notify at, so console and command blocks take the
        // else branch.
        if(sender instanceof Player) { // Проверяем, является ли sender игроком.
            EventsListener.eworker.sendAutoMessage((Player)sender, ((Player)sender).getEyeLocation()); // Если ЭТО действительно игрок, то уведомляем его по позиции его глаз.
            if (EventsListener.eworker.sound != null)
                EventsListener.eworker.sound.play((Player)sender, ((Player)sender).getEyeLocation());
        } else {
            // Returning false makes Bukkit show the usage text to the sender, hence it is set just
            // before; the new usage stays on the Command afterwards.
            cmd.setUsage("You not a player for use that!"); // Иначе пишем в строку подсказки, что он не игрок, и не может использовать это
            return false; // Команда не выполнена
        }
        return true; // Команда выполнена
    }
}
